/*
 * Decides when to offer an in-app rate dialog, combining remote-config values with
 * SharedPreferences flags. While resumed, a one-second Timer counts up to a needed delay; on
 * reaching it, a callback posted to the main thread tries a timer-based show if the current
 * activity is in the foreground. Fullscreen ads pause the count and, on close, push it back so the
 * ads delay still remains. Flags in the "rate" preferences persist across sessions, while
 * RATED_THIS_SESSION is cleared at construction and then blocks further shows. The companion holds
 * the shared instance and static entry points, including showing by named place.
 */
package shared

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import shared.ads.Ads
import shared.ads.AdsListener
import shared.rate.RateDialog
import shared.rate.RateListener
import shared.rate.RatesViewsRepo
import shared.remoteconfig.values.RemoteBoolean
import shared.remoteconfig.values.RemoteInt
import shared.remoteconfig.values.RemoteString
import shared.utils.isForeground

/**
 * Construction registers an ads listener and clears the session flag; release undoes the listener
 * registration and stops the timer.
 */
class SharedRate(val context: Context, val viewsRepo: RatesViewsRepo) {
    val weakContext = WeakReference(context)
    /**
     * Held weakly so a finished activity can be collected; activityStartObserve is attached to the
     * lifecycle of whichever activity is stored here.
     */
    private var activity: WeakReference<AppCompatActivity?> = WeakReference(null)
    private var rateTimer: Timer? = null
    /**
     * Seconds counted by timer ticks, compared against rateShowTimeNeed; it can go negative after
     * the ads adjustment, which just means more ticks remain.
     */
    private var rateShowTime = 0
    /**
     * True while a timer is scheduled; resumeTimer does not start another while it is set.
     */
    var isResumed = false
    /**
     * One-shot callback: invoked on the main thread when the count is reached, or when a dialog is
     * shown directly, and cleared after each invocation.
     */
    internal var onRateTimeDone: (() -> Unit)? = null
    private var isRateFirstShow = true
    private var rateShowTimeNeed = 90
    private var isFullscreenAd = false
    var isDestroyed = false
        private set
    /**
     * Set once a show is attempted; stops resumeTimer and tryShowRateInTimer for the rest of this
     * object's life.
     */
    private var isShowedInSession = false

    /**
     * Resumes counting first, then moves the start observer from the previous activity to the new
     * one; null just detaches it.
     */
    fun setActivity(newActivity: AppCompatActivity?) {
        resumeTimer()
        activity.get()?.lifecycle?.removeObserver(activityStartObserve)
        activity = WeakReference(newActivity)
        activity.get()?.lifecycle?.addObserver(activityStartObserve)
    }

    fun setActivityForAutoShow(newActivity: AppCompatActivity?) {
        // Substring check, so a place value such as "timer,start" also enables auto-show here.
        if (rcRateEnable.get() && rcRatePlace.get().contains(timer)) {
            resumeTimer()
            activity.get()?.lifecycle?.removeObserver(activityStartObserve)
            activity = WeakReference(newActivity)
            activity.get()?.lifecycle?.addObserver(activityStartObserve)
            onRateTimeDone = {
                if (rcRateEnable.get()) {
                    tryShowRateInTimer()
                }
            }
        }
    }

    fun unsetActivity(leavingActivity: AppCompatActivity) {
        // Only clears when the leaving activity is the stored one, so a late call from an older
        // activity leaves a newer one attached.
        if (activity.get() == leavingActivity) {
            activity.get()?.lifecycle?.removeObserver(activityStartObserve)
            activity.clear()
        }
    }

    /**
     * Before any show, isFirstShow defaults to true, so the first delay applies (90 s by default);
     * after a show, the second delay applies (60 s by default).
     */
    fun updateRateShowTimeNeed() {
        val context = weakContext.get() ?: return
        val sharedPreferences = context.getSharedPreferences("rate", Context.MODE_PRIVATE)
        isRateFirstShow = sharedPreferences.getBoolean("isFirstShow", true)
        rateShowTimeNeed =
                if (isRateFirstShow) {
                    rcRateFirstDelaySec.get()
                } else {
                    rcRateSecondDelaySec.get()
                }
    }

    /**
     * Pausing first cancels the running timer so the count restarts from zero.
     */
    fun restartTimer() {
        pauseTimer()
        rateShowTime = 0
        resumeTimer()
    }

    fun resumeTimer() {
        // No counting when the place list lacks "timer" or a dialog was already shown in this
        // session.
        if (!rcRatePlace.get().contains(timer) ||
                        context.getSharedPreferences(SINGLE_APP_RATE, Context.MODE_PRIVATE)
                                .getBoolean(RATED_THIS_SESSION, false)
        )
                return
        val context = weakContext.get() ?: return
        // Keeps rateShowTimeNeed in step with remote delay changes that arrive while counting.
        rcRateFirstDelaySec.onValueChanged { updateRateShowTimeNeed() }
        rcRateSecondDelaySec.onValueChanged { updateRateShowTimeNeed() }
        updateRateShowTimeNeed()

        // Not started while already running, after a show in this session, or while a fullscreen
        // ad is on screen.
        if (!isResumed && !isShowedInSession && !isFullscreenAd) {
            val sharedPreferences = context.getSharedPreferences("rate", Context.MODE_PRIVATE)
            val isRateDone = sharedPreferences.getBoolean("isRateDone", false)

            if (SharedApp.appInterface.isDebug()) Log.e("AppRate", "resumeTimer isRateDone $isRateDone")
            if (!isRateDone) {
                isResumed = true
                rateTimer?.cancel()
                val currentTimer = Timer()
                rateTimer = currentTimer
                // First tick after one second, then every second, so rateShowTime counts resumed
                // seconds.
                currentTimer.schedule(
                        object : TimerTask() {
                            override fun run() {
                                // Ignore ticks from a timer that has since been replaced
                                if (rateTimer == currentTimer) {
                                    rateShowTime++

                                    if (rateShowTime >= rateShowTimeNeed) {
                                        rateTimer?.cancel()
                                        rateTimer = null
                                        Handler(Looper.getMainLooper()).post {
                                            onRateTimeDone?.invoke()
                                            onRateTimeDone = null
                                        }
                                    }
                                    if (SharedApp.appInterface.isDebug())
                                            Log.d(
                                                    "SessionRate",
                                                    "rateTimer $rateShowTime / $rateShowTimeNeed"
                                            )
                                }
                            }
                        },
                        1000,
                        1000
                )
            }
        }
        if (SharedApp.appInterface.isDebug()) Log.e("AppRate", "resumeTimer isResumed $isResumed")
    }

    fun pauseTimer() {
        rateTimer?.cancel()
        rateTimer = null
        isResumed = false
    }

    private val adsListener =
            object : AdsListener {
                override fun onFullscreenShowed() {
                    super.onFullscreenShowed()
                    isFullscreenAd = true
                    pauseTimer()
                }

                override fun onFullscreenClosed() {
                    super.onFullscreenClosed()
                    // After a fullscreen ad, keep at least the ads delay before the rate dialog
                    if (rateShowTimeNeed - rateShowTime <= rcRateAdsDelaySec.get()) {
                        rateShowTime = rateShowTimeNeed - rcRateAdsDelaySec.get()
                    }
                    isFullscreenAd = false
                    resumeTimer()
                }
            }

    /**
     * Returns true only when a dialog was shown. rateShowedLambda receives that result;
     * rateDoneLambda runs at once when nothing is shown, otherwise when the dialog closes.
     */
    fun tryShowRateRightNowIfNotRated(
            activity: AppCompatActivity,
            rateListener: RateListener? = null,
            rateDoneLambda: () -> Unit = {},
            rateShowedLambda: (Boolean) -> Unit = {}
    ): Boolean {
        if (SharedApp.appInterface.isDebug()) Log.e("AppRate", "tryShowRateRightNowIfNotRated")
        if (isDestroyed || activity.isDestroyed) return false.also { rateDoneLambda(); rateShowedLambda(false) }
        val isRateDone =
                activity.getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean(
                        "isRateDone",
                        false
                )
        if (SharedApp.appInterface.isDebug()) Log.e("AppRate", "tryShowRateRightNowIfNotRated isRateDone $isRateDone")
        return if (!isRateDone) {
            tryShowRateRightNow(activity, rateListener, rateDoneLambda).also { rateShowedLambda(it) }
        } else {
            rateDoneLambda()
            rateShowedLambda(false)
            false
        }
    }

    /**
     * Uses the stored activity; false when none is set.
     */
    fun tryShowRateRightNow(rateListener: RateListener? = null) =
            activity.get()?.let { tryShowRateRightNow(it, rateListener) } ?: false

    fun tryShowRateRightNow(
            activity: AppCompatActivity,
            rateListener: RateListener? = null,
            rateDoneLambda: () -> Unit = {}
    ): Boolean {
        if (SharedApp.appInterface.isDebug()) Log.e("AppRate", "tryShowRateRightNow")
        if (isDestroyed || activity.isDestroyed) return false.also { rateDoneLambda() }

        // Set before the dialog is built, so even a missing view blocks later timer-based shows.
        isShowedInSession = true
        val rateDialog =
                viewsRepo.getRate(activity, rcRateScreenView.get())?.run {
                    RateDialog(activity, this)
                }
                        ?: return false.also { rateDoneLambda() }
        if (rateListener != null) rateDialog.addListener(rateListener)

        val sharedPreferencesRate = activity.getSharedPreferences("rate", Context.MODE_PRIVATE)
        val singleVisitPreferences =
                activity.getSharedPreferences(SINGLE_APP_RATE, Context.MODE_PRIVATE)

        // commit writes synchronously, so isRateDone is stored before later checks; that flag
        // stops resumeTimer and the "IfNotRated" path in future sessions.
        rateDialog.onRate = {
            sharedPreferencesRate.edit().putBoolean("isRateDone", true).commit()
            if (SharedApp.appInterface.isDebug()) Log.e("AppRate", "tryShowRateRightNow onRate")
            rateTimer?.cancel()
        }
        rateDialog.onRateClosed = { rateDoneLambda() }

        // Blocks resumeTimer and tryShowByRatePlace until the next construction clears it.
        singleVisitPreferences.edit().putBoolean(RATED_THIS_SESSION, true).apply()
        // Switches later delays to the second delay.
        sharedPreferencesRate.edit().putBoolean("isFirstShow", false).commit()
        isRateFirstShow = false
        rateDialog.tryShow(activity)
        rateTimer?.cancel()
        rateTimer = null
        // The callback from setActivityForAutoShow would call tryShowRateInTimer, which now
        // returns early because isShowedInSession is set.
        onRateTimeDone?.invoke()
        onRateTimeDone = null
        return true
    }

    /**
     * Shows only when the activity is in the foreground, nothing was shown this session and the
     * count has reached the needed delay.
     */
    fun tryShowRateInTimer(rateListener: RateListener? = null): Boolean {
        val activity = activity.get() ?: return false
        if (!activity.isForeground() || isShowedInSession || rateShowTime < rateShowTimeNeed) return false

        return tryShowRateRightNowIfNotRated(activity, rateListener)
    }

    private val activityStartObserve =
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Exact equality, unlike the substring check in setActivityForAutoShow, so a
                    // list such as "timer,start" never triggers this on activity start.
                    if (rcRatePlace.get() == timer) tryShowRateInTimer()
                }
            }

    init {
        // Added on every construction; release removes it.
        Ads.addListener(adsListener)
        // A new session: the once-a-session mark of the last one no longer holds.
        context.getSharedPreferences(SINGLE_APP_RATE, Context.MODE_PRIVATE).edit().remove(RATED_THIS_SESSION).apply()
    }

    /**
     * The listener is removed on every call; the remaining cleanup runs once. inst is not cleared
     * here.
     */
    fun release() {
        Ads.removeListener(adsListener)
        if (!isDestroyed) {
            isDestroyed = true
            onRateTimeDone = null
            rateTimer?.cancel()
            rateTimer = null
            activity.get()?.lifecycle?.removeObserver(activityStartObserve)
        }
    }

    companion object {
        const val timer = "timer"
        const val start = "start"
        /**
         * Comma-separated list of places where the dialog may appear.
         */
        val rcRatePlace = RemoteString("rate_place", timer)
        val rcRateEnable = RemoteBoolean("rate", true)
        val rcRateFirstDelaySec = RemoteInt("rate_first_delay_sec", 90)
        val rcRateSecondDelaySec = RemoteInt("rate_second_delay_sec", 60)
        val rcRateAdsDelaySec = RemoteInt("rate_ads_delay_sec", 20)
        val rcRateScreenView = RemoteInt("rate_dialog_version", 1)

        const val RATED_THIS_SESSION = "RATED_THIS_SESSION"
        const val SINGLE_APP_RATE = "SINGLE_APP_RATE"
        /**
         * While null, each companion entry point does nothing; tryShowByRatePlace still reports a
         * result through its callbacks.
         */
        var inst: SharedRate? = null
        fun setActivity(activity: AppCompatActivity?) {
            inst?.setActivity(activity)
        }

        fun setActivityForAutoShow(activity: AppCompatActivity?) {
            inst?.setActivityForAutoShow(activity)
        }

        fun unsetActivity(activity: AppCompatActivity) {
            inst?.unsetActivity(activity)
        }

        fun tryShowRateRightNow(rateListener: RateListener? = null) {
            inst?.tryShowRateRightNow(rateListener)
        }

        fun tryShowRateRightNow(activity: AppCompatActivity, rateListener: RateListener? = null) {
            inst?.tryShowRateRightNow(activity, rateListener)
        }

        /**
         * Every path calls rateDoneLambda and rateShowedLambda once, directly or through
         * tryShowRateRightNowIfNotRated.
         */
        fun tryShowByRatePlace(
                place: String,
                activity: AppCompatActivity,
                rateDoneLambda: () -> Unit = {},
                rateShowedLambda: (Boolean) -> Unit = {}
        ) {
            if (activity.getSharedPreferences(SINGLE_APP_RATE, Context.MODE_PRIVATE)
                            .getBoolean(RATED_THIS_SESSION, false)
            ) {
                rateDoneLambda()
                if (SharedApp.appInterface.isDebug()) Log.d("RatePlace", "RATED_THIS_SESSION first return: ${rcRatePlace.get()}")
                rateShowedLambda(false)
                return
            }
            // Entries are lowercased and trimmed but place is not, so callers must pass it in
            // lowercase. Example: "Timer, Start" gives "timer" and "start", matching "start".
            rcRatePlace.get().lowercase().split(",").forEach {
                if (it.trim() == place) {
                    if (SharedApp.appInterface.isDebug()) Log.d("RatePlace", "tryShowByRatePlace: ${rcRatePlace.get()}")
                    inst?.tryShowRateRightNowIfNotRated(
                            activity,
                            rateDoneLambda = rateDoneLambda,
                            rateShowedLambda = rateShowedLambda
                    ) ?: run { rateDoneLambda(); rateShowedLambda(false) }

                    // Stops at the first match so a duplicated entry cannot trigger a second
                    // attempt.
                    return@tryShowByRatePlace
                }
            }
            if (SharedApp.appInterface.isDebug()) Log.d("RatePlace", "$place is not in ratePlace: ${rcRatePlace.get()}")
            rateDoneLambda()
            rateShowedLambda(false)
        }
    }
}
