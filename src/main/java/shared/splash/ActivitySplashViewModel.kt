/*
 * Runs the splash sequence: onboarding check, consent, ad SDK start, an optional splash ad, then
 * routing to onboarding or the main screen. It holds the activity weakly, and every step first
 * checks cancelled, isToNextStarted and isToNextComplete, so late callbacks do nothing. Each step
 * also cancels the flow if the activity is gone, finishing, destroyed or in the background. A
 * timer of splashMs calls toNext, so the flow moves on even if the ad never arrives.
 */
package shared.splash

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.ref.WeakReference
import shared.SharedApp
import shared.SharedRC
import shared.ads.Ads
import shared.ads.AdsAdapter
import shared.consent.PrivacyStatus
import shared.consent.UmpConsent
import shared.onboardPaywall.OnboardsPaywalls
import shared.premium.Premium
import shared.utils.event

class ActivitySplashViewModel<T : ViewBinding>: ViewModel() {
	var activityWeak: WeakReference<ActivitySplash<T>> = WeakReference(null)
	var isSecondPaywall = false

	val handler = Handler(Looper.getMainLooper())
	var showSystemSplash = true

	var isLogoHided = false
	var adShowed = false

	var isOnbShowed = false
	var appOpenShowed = false

	var toNextTimerEnabled = true
	/**
	 * The flag lets cancelToNextTimer stop the timer's effect as well as remove its posting.
	 */
	var toNextTimerRunnable = Runnable {
		if (toNextTimerEnabled) toNext()
	}

	var newIntent: Intent? = null
	private var initialIntent: Intent? = null

	fun onCreate(activitySplash: ActivitySplash<T>) {
		if (cancelled) return

		activityWeak = WeakReference(activitySplash)
		// An activity recreated after rotation only re-attaches here; the sequence is never
		// started twice.
		if (isToNextStarted || isToNextComplete || isStarted) return
		isStarted = true

		if (initialIntent == null) initialIntent = activitySplash.intent

		val preferences = activitySplash.getSharedPreferences("onboarding", Context.MODE_PRIVATE)
		val isDone = preferences.getBoolean("isDone", false)
		// If onboarding is not done, consent is always requested, even for premium users or a
		// banned currency.
		isOnb = !isDone
		if (!isDone) {
			startUmp()
			return
		}

		// Once onboarding is done, a banned currency or a premium user skips consent and ads and
		// goes straight to the main screen.
		if (SharedApp.appInterface.isBannedCurrency) {
			toMain()
		} else {
			if (!Premium.isPremium()) startUmp()
			else toMain()
		}
	}

	var isStarted = false
	var cancelled = false
	var isToNextStarted = false
	var isToNextComplete = false
	var isOnb = false


	private fun startUmp() {
		if (cancelled || isToNextStarted || isToNextComplete) return

		val activity = activityWeak.get()
		if (activity == null) { cancel(); return }

		// The first lambda lowers the system splash and starts the logo animation. The second
		// records an UMP_was_late event. The last passes the resulting status on.
		UmpConsent(activity).tryConsent(SharedApp.appParams.umpSkipMs, {
			showSystemSplash = false
			if (activityWeak.get() == null) cancel()
			activityWeak.get()?.startOldSplashAnim()
		}, {
			event("UMP_was_late")
		}) { status -> onUmpComplete(status) }
	}

	private fun onUmpComplete(status: PrivacyStatus) {
		if (cancelled || isToNextStarted || isToNextComplete) return

		val activity = activityWeak.get()
		if (activity == null) { cancel(); return }
		if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) { cancel(); return }

		if (SharedApp.appInterface.isDebug()) Log.e("Splash", "UMP complete! status $status")
		SharedApp.appInterface.firebaseAnalytics?.setAnalyticsCollectionEnabled(status.canRequestAds)

		// Without consent to request ads, no ad SDK is started.
		if (!status.canRequestAds) {
			toNext()
			return
		}

		activity.startOldSplashAnim()

		// The timer starts before the ad SDK, so a slow start still reaches toNext after splashMs.
		startToNextTimer()
		Ads.beginAdapter(activity) { adsAdapter, isSuccess -> onAdsBegan(adsAdapter, isSuccess) }
	}
	private fun onAdsBegan(adsAdapter: AdsAdapter, isSuccess: Boolean) {
		if (cancelled || isToNextStarted || isToNextComplete) return

		val activity = activityWeak.get()
		if (activity == null) { cancel(); return }
		if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) { cancel(); return }

		if (SharedRC.rcAdmobAdsType.get() != "no_ads") adsAdapter.tryBeginRepeatable(activity)

		// Onboarding users get no splash ad. They wait for onboarding readiness and a ready
		// repeatable ad, then toNext routes them to toOnboard after 500 ms.
		if (isOnb) { startOnboard(); return }
		if (SharedRC.rcAdmobAdsType.get() == "no_ads") { toNext(); return }

		adsAdapter.tryBeginSplash(activity) { if (it) onSplashAdLoaded(adsAdapter) else toNext() }
	}
	private fun startOnboard() {
		SharedApp.appInterface.withOnboardShowReady {
			if (SharedApp.appInterface.isDebug()) Log.e("Splash", "withRemoteAndProductsFor")
			Ads.adsAdapter.withRepeatableReady(true) {
				if (SharedApp.appInterface.isDebug()) Log.e("Splash", "withInterstitialAdReady")
				handler.postDelayed({ toNext() }, 500)
			}
		}
	}
	private fun onSplashAdLoaded(adsAdapter: AdsAdapter) {
		if (cancelled || isToNextStarted || isToNextComplete) return

		val activity = activityWeak.get()
		if (activity == null) { cancel(); return }
		if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) { cancel(); return }

		// Stopping the timer keeps it from navigating while the ad is up. isLogoHided lets a
		// recreated activity hide the logo too.
		cancelToNextTimer()
		showSystemSplash = false
		activity.hideLogo()
		isLogoHided = true

		adShowed = true
		if (SharedApp.appInterface.isDebug()) Log.e("Splash", "tryShowSplash")
		adsAdapter.tryShowSplash(activity) {
			adShowed = it
			appOpenShowed = adShowed
			// Only one of these calls can navigate; the first to get through calls cancel, and the
			// other then returns early.
			handler.postDelayed({ toNext() }, 100)
			handler.postDelayed({ toNext() }, 1000)
		}
	}

	fun toNext() {
		if (cancelled || isToNextStarted || isToNextComplete) return

		val activity = activityWeak.get()
		if (activity == null) { cancel(); return }
		if (activity.isDestroyed || activity.isFinishing || !activity.isForeground) { cancel(); return }

		// The routing order is onboarding not yet shown, then the second paywall, then a
		// repeatable ad if no app-open ad was shown, else the main screen.
		if (isOnb && !isOnbShowed) toOnboard()
		else if (isSecondPaywall) toMain()
		else if (!appOpenShowed) {
			// Setting this before cancel() below keeps activity.cancelled from calling
			// finishAffinity while the repeatable ad is on screen.
			adShowed = true

			Ads.tryShowRepeatable(activity, true) { adShowed = it; toMain() }
		} else toMain()

		// toMain checks isToNextComplete but not cancelled, so the pending ad callback can still
		// open the main screen after this.
		cancel()
	}
	private fun toOnboard() {
		val activity = activityWeak.get()
		if (activity == null || activity.isDestroyed || activity.isFinishing || isToNextComplete) return
		isToNextComplete = true

		event("first_start")

		OnboardsPaywalls.showOnboard(activity, isFirst = true)
		activity.finishAffinity()
	}
	private fun toMain() {
		val activity = activityWeak.get()
		if (activity == null || activity.isDestroyed || activity.isFinishing || isToNextComplete) return
		isToNextComplete = true

		showSystemSplash = false
		// Launch extras go on to the main activity. finishAffinity then closes the splash and the
		// activities below it in the task.
		SharedApp.appInterface.showMainActivity(activity, activity.intent?.extras)
		activity.finishAffinity()
	}

	fun startToNextTimer() {
		toNextTimerEnabled = true

		// Removing first means a restart leaves only one pending run.
		handler.removeCallbacks(toNextTimerRunnable)
		handler.postDelayed(toNextTimerRunnable, SharedApp.appParams.splashMs)
	}
	fun cancelToNextTimer() {
		toNextTimerEnabled = false
		handler.removeCallbacks(toNextTimerRunnable)
	}
	fun cancelAd() {
		Ads.adsAdapter.releaseSplash()
	}
	fun cancel() {
		showSystemSplash = false
		cancelled = true

		activityWeak.get()?.cancelled()
		cancelToNextTimer()
		cancelAd()
	}

	/**
	 * Works like cancel but drops the activity reference instead of calling back into it.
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
