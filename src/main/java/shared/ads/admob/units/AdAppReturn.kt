/*
 * Loads, caches and shows an AdMob app-open ad when the app process returns to the foreground.
 * initToApp must be called first: it records each started activity in a weak reference and
 * observes the process lifecycle, whose onStart calls tryShow with that activity. tryShow shows
 * the cached ad when Ads allows it, the ad has not expired and no ad is on screen. After a close
 * or failure, or when nothing can be shown, it calls tryLoad to fetch a replacement. release
 * detaches the observers and blocks later loads and shows.
 */
package shared.ads.admob.units

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.lang.ref.WeakReference
import java.util.Date

import shared.SharedApp
import shared.ads.Ads

/**
 * expireTimeMinutes defaults to 240 minutes (four hours). adShowedLambda runs only when a shown ad
 * is dismissed, not when it fails to show.
 */
class AdAppReturn(
	val adUnit: String,
	val expireTimeMinutes: Int = 60 * 4,
	val adShowedLambda: () -> Unit = {}
) {
	val logTag = "Ad.AppReturn"

	// Tracks the current foreground activity to show the ad on
	private val activityLifecycleCallbacks: Application.ActivityLifecycleCallbacks by lazy {
		object : Application.ActivityLifecycleCallbacks {
			override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

			override fun onActivityStarted(activity: Activity) {
				// The target is not updated while an ad is showing, so it stays on the last
				// activity that started before the show.
				if (!isShowingAd) weakActivity = WeakReference(activity)
			}

			override fun onActivityResumed(activity: Activity) {}

			override fun onActivityPaused(activity: Activity) {}

			override fun onActivityStopped(activity: Activity) {}

			override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

			override fun onActivityDestroyed(activity: Activity) {}
		}
	}
	private val lifecycleObserver: DefaultLifecycleObserver by lazy {
		object : DefaultLifecycleObserver {
			override fun onStart(owner: LifecycleOwner) {
				super.onStart(owner)
				// Runs when the process comes back to the foreground. Nothing happens if no
				// activity was recorded or the recorded one has been garbage-collected.
				weakActivity.get()?.let { tryShow(it) }
			}
		}
	}

	internal var weakActivity: WeakReference<Activity> = WeakReference<Activity>(null)
	private var processLifecycle: Lifecycle? = null
	private var app: Application? = null

	/** Interval in seconds */
	var interval = 60

	private var isLoadingAd = false
	private var appOpenAd: AppOpenAd? = null

	// Wall-clock milliseconds of the last successful load, used by isExpired.
	private var loadTime: Long = 0

	var intervalStartMs: Long = 0L
	var isShowingAd = false

	private var released = false

	fun initToApp(app: Application) {
		if (released) return
		this.app = app
		app.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
		processLifecycle = ProcessLifecycleOwner.get().lifecycle
		processLifecycle?.addObserver(lifecycleObserver)

		// Starts the interval at registration, so a show on return waits until interval seconds
		// (60 by default) have passed since this point.
		resetInterval()
	}

	fun resetInterval() {
		intervalStartMs = System.currentTimeMillis()
	}

	private fun hasIntervalPassed(): Boolean {
		val currentTimeMillis = System.currentTimeMillis()
		// Integer division truncates: a start 59,999 ms ago gives 59 s, which is below the default
		// 60, so the interval has not passed.
		val elapsedTimeSeconds = (currentTimeMillis - intervalStartMs) / 1000
		return elapsedTimeSeconds >= interval
	}

	fun tryLoad(context: Context, onComplete: ((Boolean) -> Unit)? = null) {
		val isCanLoad = Ads.isCanLoad(true)
		// needLoadNew is false after release or while an unexpired ad is cached; in that case
		// onComplete gets false and no request is made.
		val needLoadNew = needLoadNew()
		if (SharedApp.appInterface.isDebug()) Log.e(logTag, "tryLoad isCanLoad $isCanLoad needLoadNew $needLoadNew")
		if (isCanLoad && needLoadNew) {
			load(context, onComplete)
		} else {
			onComplete?.invoke(false)
		}
	}

	private fun load(context: Context, onComplete: ((Boolean) -> Unit)?) {
		if (SharedApp.appInterface.isDebug()) Log.e(logTag, "load isAlreadyLoadingAd $isLoadingAd")
		// A second call made during a load gets false at once instead of waiting for the request
		// already running.
		if (isLoadingAd) {
			onComplete?.invoke(false)
			return
		}

		isLoadingAd = true

		val request = AdRequest.Builder().build()

		if (SharedApp.appInterface.isDebug()) Log.e(logTag, "load request")

		AppOpenAd.load(
			context,
			adUnit,
			request,
			object : AppOpenAd.AppOpenAdLoadCallback() {
				override fun onAdLoaded(ad: AppOpenAd) {
					if (SharedApp.appInterface.isDebug()) Log.e(logTag, "load success")
					appOpenAd = ad
					appOpenAd?.setOnPaidEventListener {
						// valueMicros is in millionths, so a value of 1,500,000 is reported as 1.5
						// in the given currency.
						Ads.onAdPaid("appOpen", it.valueMicros / 1_000_000.0, it.currencyCode)
					}
					onComplete?.invoke(true)
					isLoadingAd = false
					loadTime = Date().time
				}

				override fun onAdFailedToLoad(loadAdError: LoadAdError) {
					if (SharedApp.appInterface.isDebug()) Log.e(logTag, "load failed | adError ${loadAdError.code} ${loadAdError.message}")
					isLoadingAd = false
					onComplete?.invoke(false)
				}
			},
		)
	}

	private fun needLoadNew(): Boolean {
		if (released) return false
		return appOpenAd == null || isExpired()
	}

	// With the default 240 minutes the limit is 240 × 60,000 = 14,400,000 ms, and the Int is
	// widened to Long by multiplying with 60000L.
	private fun isExpired() = Date().time - loadTime > (expireTimeMinutes * 60000L)

	private fun isCanShow(): Boolean {
		if (SharedApp.appInterface.isDebug()) Log.e(
			logTag,
			"isCanShow\nappOpenAd ${appOpenAd}\nreleased $released\nisShowingAd $isShowingAd\nAds.appReturnPausedByLifecycle ${Ads.appReturnPausedByLifecycle}\nAds.isCanShow ${Ads.isCanShow()}\nisExpired ${isExpired()}"
		)
		return appOpenAd != null && !released && !isShowingAd && !Ads.appReturnPausedByLifecycle && Ads.isCanShow() && !isExpired()
	}

	fun tryShow(activity: Activity, onComplete: ((Boolean) -> Unit)? = null, forceShow: Boolean = false) {
		val isCanShow = isCanShow()
		if (SharedApp.appInterface.isDebug()) Log.e(logTag, "tryShow isCanShow $isCanShow")
		if (isCanShow) {
			// onComplete gets true when the ad closes (false when it failed to show), then is
			// passed to tryLoad, so it fires again with the preload result.
			show(activity, forceShow) { isShown ->
				onComplete?.invoke(isShown)
				tryLoad(activity, onComplete)
			}
		} else {
			// When nothing can be shown, onComplete receives only the result of the load.
			tryLoad(activity, onComplete)
		}
	}

	private fun show(activity: Activity, forceShow: Boolean, onComplete: ((Boolean) -> Unit)? = null) {
		if (SharedApp.appInterface.isDebug()) Log.e(logTag, "show appOpenAd $appOpenAd")
		// Check if ad is not yet available to display.
		if (released || appOpenAd == null) {
			return
		}

		// A forced show skips the interval check.
		if (!hasIntervalPassed() && !forceShow) {
			if (SharedApp.appInterface.isDebug()) Log.e(logTag, "show skipped: interval not passed")
			// This return does not call onComplete, so neither tryShow's callback nor its
			// follow-up tryLoad runs.
			return
		}

		appOpenAd?.fullScreenContentCallback =
			object : FullScreenContentCallback() {
				override fun onAdDismissedFullScreenContent() {
					// Called when fullscreen content is dismissed.
					if (SharedApp.appInterface.isDebug()) Log.e(logTag, "closed")
					adShowedLambda.invoke()
					// Clearing the ad makes needLoadNew true, so the tryLoad started from
					// tryShow's callback fetches a fresh ad.
					appOpenAd = null
					isShowingAd = false
					// After release the callback is skipped, so no reload is started.
					if (!released) onComplete?.invoke(true)
				}

				override fun onAdFailedToShowFullScreenContent(adError: AdError) {
					// Called when fullscreen content failed to show.
					if (SharedApp.appInterface.isDebug()) Log.e(logTag, "failed to show | adError ${adError.code} ${adError.message}")
					appOpenAd = null
					isShowingAd = false
					if (!released) onComplete?.invoke(false)
				}

				override fun onAdShowedFullScreenContent() {
					// Called when fullscreen content is shown.
					if (SharedApp.appInterface.isDebug()) Log.e(logTag, "showed")
				}
			}
		// Set before showing so that isCanShow refuses a second show and onActivityStarted stops
		// replacing the target while the ad is on screen.
		isShowingAd = true
		appOpenAd!!.show(activity)
	}

	fun release() {
		if (SharedApp.appInterface.isDebug()) Log.e(logTag, "release")
		if (released) return
		// From here on, needLoadNew, isCanShow, show and initToApp all refuse to do work.
		released = true
		processLifecycle?.removeObserver(lifecycleObserver)
		processLifecycle = null
		app?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
		app = null
		weakActivity.clear()
	}
}
