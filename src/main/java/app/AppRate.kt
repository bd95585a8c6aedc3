/*
 * Decides when to show a rate dialog, based on how long the app has been used in the current
 * session. A java.util.Timer adds one second per tick to rateShowTime until it reaches
 * rateShowTimeNeed, then posts onRateTimeDone to the main thread. The current activity is held
 * weakly and observed, so each time it starts the timed show is retried. Fullscreen ads pause the
 * count. The "rate" SharedPreferences keep isFirstShow and isRateDone across sessions.
 */
package app

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import java.util.Timer
import kotlin.concurrent.schedule
import shared.ads.Ads
import shared.SharedRate
import shared.ads.AdsListener
import shared.rate.RateDialog
import shared.rate.RateListener
import shared.remoteconfig.values.RemoteBoolean
import shared.remoteconfig.values.RemoteInt
import shared.session.Session
import shared.viewsUi.isForeground

class AppRate(val appContext: Context) : Session(), AdsListener {
	override fun onCreate() {
		Ads.addListener(this)
		// The screens call SharedRate, which lives as long as the session.
		SharedRate.inst = SharedRate(appContext, repo)
	}

	//baseRepo
	val repo = RatesViewsRepo()

	//timer
	var onRateTimeDone: (() -> Unit)? = null
	/**
	 * Each resume replaces this with a new Timer, and ticks from a replaced timer are ignored by
	 * the identity check inside the task.
	 */
	var rateTimer: Timer? = null

	//processing
	var rateShowTime = 0
	/**
	 * Holds 90 only until updateRateShowTimeNeed reads the remote delays.
	 */
	var rateShowTimeNeed = 90

	//states
	var isRateFirstShow = true
	/**
	 * Set as soon as a show is attempted, and never reset here, so the timer does not resume for
	 * the rest of the session.
	 */
	var isShowedInSession = false

	//activity
	var activity: WeakReference<AppCompatActivity> =
		WeakReference<AppCompatActivity>(null)
	/**
	 * This catches the case where time ran out while the app was in the background, since
	 * tryShowRateInTimer refuses when the activity is not foreground.
	 */
	private val activityStartObserve = object : DefaultLifecycleObserver {
		override fun onStart(owner: LifecycleOwner) {
			tryShowRateInTimer()
		}
	}
	fun setActivity(newActivity: AppCompatActivity) {
		resumeTimer()

		// The old activity is detached first, so it stops triggering shows.
		activity.get()?.lifecycle?.removeObserver(activityStartObserve)
		activity = WeakReference(newActivity)
		activity.get()?.lifecycle?.addObserver(activityStartObserve)
	}
	fun setActivityForAutoShow(newActivity: AppCompatActivity) {
		if (!rcRateEnable.get()) return
		resumeTimer()

		activity.get()?.lifecycle?.removeObserver(activityStartObserve)
		activity = WeakReference(newActivity)
		activity.get()?.lifecycle?.addObserver(activityStartObserve)

		// rcRateEnable is checked again when the callback fires, because the remote value may have
		// changed since it was armed.
		onRateTimeDone = { if (rcRateEnable.get()) tryShowRateInTimer() }
	}
	fun unsetActivity(leavingActivity: AppCompatActivity) {
		// Clears only when the leaving activity is the one held, so a late stop of an old screen
		// keeps the new one.
		if (activity.get() == leavingActivity) {
			activity.get()?.lifecycle?.removeObserver(activityStartObserve)
			activity.clear()
		}
	}

	//timer
	var isResumed = false
	var isFullscreenAd = false
	fun updateRateShowTimeNeed() {
		val sp = appContext.getSharedPreferences("rate", MODE_PRIVATE)
		isRateFirstShow = sp.getBoolean("isFirstShow", true)

		// With the defaults this is 90 seconds before the first dialog and 60 seconds once
		// isFirstShow is false.
		rateShowTimeNeed =
			if (isRateFirstShow) rcRateFirstDelaySec.get()
			else rcRateSecondDelaySec.get()
	}
	fun resumeTimer() {
		// When either remote delay changes, the target is recalculated.
		rcRateFirstDelaySec.onValueChanged { updateRateShowTimeNeed() }
		rcRateSecondDelaySec.onValueChanged { updateRateShowTimeNeed() }
		updateRateShowTimeNeed()

		// Any guard that fails leaves the timer stopped, and rateShowTime keeps its count.
		if (isResumed) return
		if (isShowedInSession) return
		if (isFullscreenAd) return
		val sp = appContext.getSharedPreferences("rate", MODE_PRIVATE)
		if (sp.getBoolean("isRateDone", false)) return
		isResumed = true

		rateTimer?.cancel()
		val currentTimer = Timer()
		rateTimer = currentTimer
		// The first tick comes after one second, and then one every second, on the Timer's own
		// thread.
		currentTimer.schedule(1000, 1000) {
			run {
				if (rateTimer != currentTimer) return@run

				rateShowTime++
				if (rateShowTime >= rateShowTimeNeed) {
					rateTimer?.cancel()
					rateTimer = null
					// The callback is posted to the main looper because the dialog work it starts
					// must run on the UI thread.
					Handler(Looper.getMainLooper()).post {
						onRateTimeDone?.invoke()
						onRateTimeDone = null
					}
				}

				Log.d("SessionRate", "rateTimer $rateShowTime / $rateShowTimeNeed")
			}
		}
	}
	fun pauseTimer() {
		rateTimer?.cancel()
		rateTimer = null
		isResumed = false
	}
	fun restartTimer() {
		pauseTimer()
		rateShowTime = 0
		resumeTimer()
	}

	//show
	fun tryShowRateRightNow(rateListener: RateListener? = null) = activity.get()?.let { tryShowRateRightNow(it, rateListener) } ?: false
	fun tryShowRateRightNowIfNotRated(activity: AppCompatActivity, rateListener: RateListener? = null): Boolean {
		if (isDestroyed) return false
		if (activity.isDestroyed) return false

		val sp = activity.getSharedPreferences("rate", MODE_PRIVATE)
		if (sp?.getBoolean("isRateDone", false) == true) return false

		return tryShowRateRightNow(activity, rateListener)
	}
	fun tryShowRateRightNow(activity: AppCompatActivity, rateListener: RateListener? = null): Boolean {
		if (isDestroyed) return false
		if (activity.isDestroyed) return false

		// Set before the repo lookup, so a null rate still uses up this session's show.
		isShowedInSession = true

		val rate = repo.getRate(activity, rcRateScreenView.get()) ?: return false
		val dialog = RateDialog(activity, rate)
		rateListener?.let { dialog.addListener(it) }

		val sp = activity.getSharedPreferences("rate", MODE_PRIVATE)
		// This runs only when the user rates. commit writes synchronously, so resumeTimer stops on
		// later launches.
		dialog.onRate = {
			//save rate action
			sp?.edit()?.putBoolean("isRateDone", true)?.commit()

			//disable rate timer
			rateTimer?.cancel()
		}
		//save no-first show action
		sp?.edit()?.putBoolean("isFirstShow", false)?.commit()
		isRateFirstShow = false

		dialog.tryShow(activity)

		rateTimer?.cancel()
		rateTimer = null
		// A pending auto-show callback is consumed here, so it cannot fire again after a manual
		// show.
		onRateTimeDone?.invoke()
		onRateTimeDone = null

		return true
	}
	fun tryShowRateInTimer(rateListener: RateListener? = null): Boolean {
		val activity = activity.get() ?: return false
		if (!activity.isForeground) return false

		if (isShowedInSession) return false
		// All conditions must hold: the activity is alive and in the foreground, there was no
		// earlier attempt, and the time has been reached.
		if (rateShowTime < rateShowTimeNeed) return false
		return tryShowRateRightNowIfNotRated(activity, rateListener)
	}
	override fun onFullscreenShowed() {
		super.onFullscreenShowed()
		isFullscreenAd = true
		pauseTimer()
	}
	override fun onFullscreenClosed() {
		super.onFullscreenClosed()

		// For example, with a need of 90, a count of 80 and an ads delay of 20, 10 ≤ 20, so the
		// count drops to 70 and 20 seconds remain. A count of 50 leaves 40 > 20, so it is
		// unchanged.
		if (rateShowTimeNeed - rateShowTime <= rcRateAdsDelaySec.get()) {
			rateShowTime = rateShowTimeNeed - rcRateAdsDelaySec.get()
		}

		isFullscreenAd = false
		resumeTimer()
	}

	//destroy
	var isDestroyed = false
	override fun onDestroy() {
		Ads.removeListener(this)
		// This runs before the isDestroyed guard, so a repeated call still clears SharedRate.inst.
		SharedRate.inst?.release()
		SharedRate.inst = null

		if (isDestroyed) return
		isDestroyed = true

		onRateTimeDone = null
		rateTimer?.cancel()
		rateTimer = null

		activity.get()?.lifecycle?.removeObserver(activityStartObserve)
	}

	companion object {
		//remote values
		val rcRateEnable = RemoteBoolean("rate", true)
		val rcRateFirstDelaySec = RemoteInt("rate_first_delay_sec", 90)
		val rcRateSecondDelaySec = RemoteInt("rate_second_delay_sec", 60)
		val rcRateAdsDelaySec = RemoteInt("rate_ads_delay_sec", 20)
		val rcRateScreenView = RemoteInt("rate_dialog_version", 10)

		//helper methods
		fun setActivity(activity: AppCompatActivity) { App.sessionInst()?.rate?.setActivity(activity) }
		fun setActivityForAutoShow(activity: AppCompatActivity) { App.sessionInst()?.rate?.setActivityForAutoShow(activity) }
		fun unsetActivity(activity: AppCompatActivity) { App.sessionInst()?.rate?.unsetActivity(activity) }

		fun tryShowRateRightNow(rateListener: RateListener? = null) { App.sessionInst()?.rate?.tryShowRateRightNow(rateListener) }
		fun tryShowRateRightNow(activity: AppCompatActivity, rateListener: RateListener? = null) { App.sessionInst()?.rate?.tryShowRateRightNow(activity, rateListener) }
	}
}
