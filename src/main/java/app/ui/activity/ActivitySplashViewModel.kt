/*
 * Decides where the app goes after launch and runs the consent and ad steps in between. onCreate
 * picks a route from the onboarding flag, the banned-currency check and premium status. Onboarding
 * or non-premium users go through UMP consent, then ad adapter setup, then an onboarding preload
 * or a splash ad; the others go straight to toMain. Routes settle in toNext, toOnboard or toMain,
 * which open the next screen and finish the task. A main-looper timer forces toNext after
 * splashMs, and the flags cancelled and isToNextComplete guard each step once the flow has ended.
 */
package app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import app.App
import app.AppIap
import app.splashMs
import app.umpSkipMs
import shared.premium.Premium
import shared.viewsUi.fadeIn
import java.lang.ref.WeakReference
import shared.consent.PrivacyStatus
import shared.consent.UmpConsent
import shared.ads.Ads
import shared.ads.AdsAdapter
import shared.onboardPaywall.OnboardsPaywalls
import shared.utils.event

class ActivitySplashViewModel : ViewModel() {
    var isOnb: Boolean = false
    var isSecondPaywall: Boolean = false

    /**
     * Held weakly so the ViewModel, which outlives rotation, does not pin a destroyed activity;
     * onCreate swaps in each new instance.
     */
    var activityWeak: WeakReference<ActivitySplash> = WeakReference(null)

    var newIntent: Intent? = null
    private var initialIntent: Intent? = null
    var isStarted = false
    var isToNextStarted = false
    var isToNextComplete = false

    var cancelled = false
    var showSystemSplash = true
    var isLogoHided = false
    var adShowed = false
    var appOpenShowed = false

    val handler = Handler(Looper.getMainLooper())
    var toNextTimerEnabled = true
    /**
     * Checks toNextTimerEnabled as well as being removed from the handler, so a stopped timer
     * never navigates.
     */
    var toNextTimerRunnable: Runnable = Runnable {
        if (toNextTimerEnabled)
            toNext()
    }

    var isOnbShowed = false

    fun onCreate(activitySplash: ActivitySplash) {
        if (cancelled) return
        activityWeak = WeakReference(activitySplash)
        // A recreated activity only refreshes the weak reference; the flow is not restarted, and
        // pending callbacks continue against the new instance.
        if (isToNextStarted || isToNextComplete)
            return
        if (isStarted)
            return
        isStarted = true

        // Only the first launch intent is kept across recreation.
        if (initialIntent == null) initialIntent = activitySplash.intent
        // A missing "isDone" key counts as false, so a fresh install takes the onboarding route.
        isOnb = !activitySplash.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
            .getBoolean("isDone", false)
        if (isOnb) startUmp()
        else {
            // Banned-currency and premium users skip consent and ads entirely.
            if (AppIap.isBannedCurrency()) {
                toMain()
                return
            } else if (!Premium.isPremium()) {
                startUmp()
            } else toMain()
        }
    }

    private fun startUmp() {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) {
            cancel()
            return
        }
        val consent = UmpConsent(activity)
        // The first callback ends the system splash and starts the logo animation, cancelling if
        // the activity is gone; the second only logs lateness; onUmpComplete receives the final
        // status.
        consent.tryConsent(umpSkipMs, {
            showSystemSplash = false
            if (activityWeak.get() == null) cancel()
            activityWeak.get()?.startOldSplashAnim()
        }, {
            event("UMP_was_late")
        }, ::onUmpComplete)
    }

    private fun onUmpComplete(privacyStatus: PrivacyStatus) {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) {
            cancel()
            return
        }
        // A backgrounded splash cancels the whole flow instead of navigating.
        if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) {
            cancel()
            return
        }

        App.sessionInst()
            ?.firebaseAnalytics
            ?.setAnalyticsCollectionEnabled(privacyStatus.canRequestAds)
        // Without ad consent, analytics is disabled and ad setup is skipped.
        if (!privacyStatus.canRequestAds) {
            toNext()
            return
        }

        activity.startOldSplashAnim()
        // The timer starts before the ad SDK begins, so a slow init cannot hold the splash past
        // splashMs.
        startToNextTimer()

        Ads.beginAdapter(activity) { adapter, isSuccess ->
            onAdsBegan(adapter, isSuccess)
        }
    }

    private fun onAdsBegan(adapter: AdsAdapter, isSuccess: Boolean) {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) {
            cancel()
            return
        }
        if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) {
            cancel()
            return
        }

        adapter.tryBeginRepeatable(activity)
        // Onboarding users never get a splash ad; startOnboard waits for the repeatable ad
        // instead.
        if (isOnb) startOnboard()
        else {
            adapter.tryBeginSplash(activity) { isLoaded ->
                if (isLoaded) {
                    onSplashAdLoaded(adapter)
                } else {
                    toNext()
                }
            }
        }
    }

    private fun startOnboard() {
        // Waits for the "onboard" remote data and a ready repeatable ad, then 500 ms, before
        // toNext runs its own guards.
        App.sessionInst()?.iap?.withRemoteAndProductsFor("onboard") {
            Ads.adsAdapter.withRepeatableReady(true) {
                handler.postDelayed({
                    toNext()
                }, 500)
            }
        }
    }

    private fun onSplashAdLoaded(adapter: AdsAdapter) {
        if (cancelled || isToNextStarted || isToNextComplete) return
        val activity = activityWeak.get()
        if (activity == null) {
            cancel()
            return
        }
        if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) {
            cancel()
            return
        }
        // Stops the fallback timer so it cannot navigate while the splash ad is on screen.
        cancelToNextTimer()
        showSystemSplash = false

        activity.hideLogo()
        isLogoHided = true
        adShowed = true
        adapter.tryShowSplash(activity) { isSuccess ->
            adShowed = isSuccess
            // A shown app-open ad makes toNext skip the repeatable ad.
            appOpenShowed = isSuccess
            handler.postDelayed({
                toNext()
            }, 100)
            handler.postDelayed({
                toNext()
            }, 1000)
        }
    }

    fun toNext() {
        if (cancelled || isToNextStarted || isToNextComplete) return

        val activity = activityWeak.get()
        if (activity == null) {
            cancel()
            return
        }
        if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) {
            cancel()
            return
        }

        // Onboarding comes first until shown; otherwise main opens, after a repeatable ad unless
        // an app-open ad already showed.
        if (isOnb && !isOnbShowed) toOnboard()
        else if (isSecondPaywall) toMain()
        else {
            if (!appOpenShowed) {
                adShowed = true
                Ads.tryShowRepeatable(activity, true, onComplete = { isSuccess ->
                    adShowed = isSuccess
                    toMain()
                })
            } else toMain()
        }
        // Runs right after dispatch, even while an ad shows; the ad's completion still reaches
        // toMain, which checks only isToNextComplete.
        cancel()
    }

    private fun toOnboard() {
        val activity = activityWeak.get() ?: return
        // isToNextComplete ensures only one navigation across toOnboard and toMain.
        if (activity.isDestroyed || activity.isFinishing || isToNextComplete) return
        isToNextComplete = true

        event("first_start")
        OnboardsPaywalls.showOnboard(activity)
        activity.finishAffinity()
    }

    private fun toMain() {
        val activity = activityWeak.get() ?: return
        if (activity.isDestroyed || activity.isFinishing || isToNextComplete) return
        isToNextComplete = true
        showSystemSplash = false

        val opts = fadeIn(activity)
        // Extras come from the current intent, not initialIntent.
        val extras = activity.intent?.extras
        activity.startActivity(Intent(activity, ActivityMain::class.java)
            .also {
                if (extras != null) it.putExtras(extras)
            }, opts)
        activity.finishAffinity()
    }

    fun startToNextTimer() {
        toNextTimerEnabled = true
        // Removing first means a restart waits the full splashMs instead of queueing two runs.
        handler.removeCallbacks(toNextTimerRunnable)
        handler.postDelayed(toNextTimerRunnable, splashMs)
    }

    fun cancelToNextTimer() {
        toNextTimerEnabled = false
        handler.removeCallbacks(toNextTimerRunnable)
    }

    fun cancelAd() {
        Ads.adsAdapter.releaseSplash()
    }

    /**
     * Terminal: nothing resets cancelled, so every guarded step returns afterwards.
     */
    fun cancel() {
        showSystemSplash = false
        cancelled = true
        activityWeak.get()?.cancelled()
        cancelToNextTimer()
        cancelAd()
    }

    /**
     * Same cleanup as cancel, but drops the activity reference instead of notifying it.
     */
    override fun onCleared() {
        super.onCleared()
        showSystemSplash = false
        cancelled = true
        activityWeak.clear()
        cancelToNextTimer()
        cancelAd()
        initialIntent = null
    }

}
