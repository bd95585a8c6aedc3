/*
 * Each ad kind keeps at most one loaded ad in a nullable field, plus a loading flag for the
 * interstitial and rewarded ads. tryBegin calls start a load, and tryShow calls take the cached
 * ad, clear the field and show it. fullScreenCallback reports the show to Ads and, once the ad
 * closes, the interstitial and rewarded paths start the next load. release drops every cached ad
 * and waiter and stops loads until beginAdapter runs again.
 */
package shared.ads.admob

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import shared.ads.Ads
import shared.ads.AdsAdapter
import shared.ads.admob.units.AdAppReturn

/**
 * AdMob backend of [Ads]. Nothing loads before [beginAdapter], which [Ads.beginAdapter] calls only
 * with ad consent; loads also need [Ads.isCanLoad], shows [Ads.isCanShow]. The repeatable
 * interstitial shows at most once per interval (unless the caller ignores the timer) and at most
 * [Ads.interstitialShowsInDayLimit] times a day.
 */
class AdmobAdsAdapter(
	val interstitialUnit: String,
	val splashUnit: String,
	val appReturnUnit: String,
	val rewardedUnit: String,
	val bannerUnit: String,
) : AdsAdapter {
	/**
	 * Set by beginAdapter and cleared by release; canLoad requires it, and so does the app-return
	 * unit.
	 */
	private var began = false
	private var intervalSec = 60
	/**
	 * lastRepeatableShowMs uses the elapsedRealtime clock, so wall-clock changes do not move it.
	 * While hasRepeatableShowed is false, the interval counts as passed.
	 */
	private var lastRepeatableShowMs = 0L
	private var hasRepeatableShowed = false

	private var interstitial: InterstitialAd? = null
	private var interstitialLoading = false
	/**
	 * Callbacks waiting for the interstitial, each paired with its ignoreTimer flag. Only a
	 * finished load serves them, and only those whose own readiness check passes.
	 */
	private val repeatableWaiters = mutableListOf<Pair<Boolean, () -> Unit>>()

	private var splashAd: AppOpenAd? = null
	private var rewardedAd: RewardedAd? = null
	private var rewardedLoading = false
	var appReturn: AdAppReturn? = null
		private set

	/**
	 * Loads need both this adapter's begin flag and the permission from Ads.
	 */
	private fun canLoad() = began && Ads.isCanLoad(true)

	override fun beginAdapter(context: Context, onComplete: ((hasAd: Boolean) -> Unit)?) {
		if (!began) {
			MobileAds.initialize(context)
			began = true
		}
		// Reports true on every call, including repeat calls, since nothing is loaded here.
		onComplete?.invoke(true)
	}

	/**
	 * Returns the reset as a lambda. It is handed to AdAppReturn and invoked in the interstitial's
	 * shown callback, so calling resetAdShowInterval() without invoking the result resets nothing.
	 */
	override fun resetAdShowInterval(): () -> Unit = {
		lastRepeatableShowMs = SystemClock.elapsedRealtime()
		hasRepeatableShowed = true
	}

	override fun onAttached() {}

	override fun tryBeginSplash(context: Context, onComplete: ((ok: Boolean) -> Unit)?) {
		if (!canLoad()) { onComplete?.invoke(false); return }
		AppOpenAd.load(context, splashUnit, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
			override fun onAdLoaded(ad: AppOpenAd) {
				splashAd = ad
				onComplete?.invoke(true)
			}

			override fun onAdFailedToLoad(loadAdError: LoadAdError) {
				onComplete?.invoke(false)
			}
		})
	}

	override fun tryShowSplash(activity: Activity, onComplete: ((hasShow: Boolean) -> Unit)?) {
		val ad = splashAd
		// The ad is taken before the checks, so a splash ad is shown at most once and is dropped
		// even when showing is refused.
		splashAd = null
		if (ad == null || !Ads.isCanShow()) { onComplete?.invoke(false); return }
		ad.fullScreenContentCallback = fullScreenCallback({}) { onComplete?.invoke(it) }
		Ads.onFullscreenBeginShow()
		ad.show(activity)
	}

	override fun releaseSplash() {
		splashAd = null
	}

	override fun setRepeatableInterval(sec: Int) {
		intervalSec = sec
	}

	override fun tryBeginRepeatable(context: Context) {
		// At most one interstitial is cached or loading at a time, and repeat calls do nothing.
		if (!canLoad() || interstitial != null || interstitialLoading) return
		interstitialLoading = true
		InterstitialAd.load(context, interstitialUnit, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
			override fun onAdLoaded(ad: InterstitialAd) {
				interstitialLoading = false
				interstitial = ad
				// filter builds a separate list first, so removing from repeatableWaiters inside
				// forEach does not throw ConcurrentModificationException. Waiters whose interval
				// has not passed stay queued for a later load.
				repeatableWaiters.filter { isRepeatableReady(it.first) }.forEach {
					repeatableWaiters.remove(it)
					it.second()
				}
			}

			override fun onAdFailedToLoad(loadAdError: LoadAdError) {
				interstitialLoading = false
			}
		})
	}

	private fun isIntervalPassed() =
		!hasRepeatableShowed || SystemClock.elapsedRealtime() - lastRepeatableShowMs >= intervalSec * 1000L

	override fun isRepeatableReady(ignoreTimer: Boolean): Boolean {
		return interstitial != null && (ignoreTimer || isIntervalPassed())
	}

	override fun withRepeatableReady(ignoreTimer: Boolean, onReady: (() -> Unit)?) {
		// A null onReady is dropped rather than queued.
		if (isRepeatableReady(ignoreTimer)) onReady?.invoke()
		else if (onReady != null) repeatableWaiters.add(ignoreTimer to onReady)
	}

	override fun tryShowRepeatable(
		activity: Activity,
		ignoreTimer: Boolean,
		onShowed: (() -> Unit)?,
		onComplete: ((hasAd: Boolean) -> Unit)?,
	): Boolean {
		val ad = interstitial
		// Any refusal also starts a load, so a later call may find an ad ready.
		if (ad == null || !isRepeatableReady(ignoreTimer) || !Ads.isCanShow() || !Ads.isInterCanShowInDay()) {
			tryBeginRepeatable(activity)
			onComplete?.invoke(false)
			return false
		}
		// Cleared before show, so the same ad object is never shown twice.
		interstitial = null
		ad.fullScreenContentCallback = fullScreenCallback({
			// The interval restarts only when the ad actually appears, not when show is requested.
			resetAdShowInterval()()
			Ads.onInterstitialShowed()
			onShowed?.invoke()
		}) {
			onComplete?.invoke(it)
			// Runs after dismissal or a failed show, with the next interstitial loading right
			// after.
			tryBeginRepeatable(activity)
		}
		Ads.onInterstitialBeginShow()
		Ads.onFullscreenBeginShow()
		ad.show(activity)
		return true
	}

	override fun releaseRepeatable() {
		interstitial = null
		repeatableWaiters.clear()
	}

	override fun tryBeginRewarded(context: Context) {
		if (!canLoad() || rewardedAd != null || rewardedLoading) return
		rewardedLoading = true
		RewardedAd.load(context, rewardedUnit, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
			override fun onAdLoaded(ad: RewardedAd) {
				rewardedLoading = false
				rewardedAd = ad
			}

			override fun onAdFailedToLoad(loadAdError: LoadAdError) {
				rewardedLoading = false
			}
		})
	}

	override fun tryShowRewarded(activity: Activity, onComplete: ((hasAd: Boolean, isRewarded: Boolean) -> Unit)?): Boolean {
		val ad = rewardedAd
		if (ad == null || !Ads.isCanShow()) {
			tryBeginRewarded(activity)
			onComplete?.invoke(false, false)
			return false
		}
		rewardedAd = null
		// The reward callback sets this during the show, and the close callback reads it, so
		// onComplete learns whether the reward was earned.
		var isRewarded = false
		ad.fullScreenContentCallback = fullScreenCallback({}) {
			onComplete?.invoke(it, isRewarded)
			tryBeginRewarded(activity)
		}
		Ads.onFullscreenBeginShow()
		ad.show(activity) { isRewarded = true }
		return true
	}

	override fun getBannerView(context: Context): View? {
		if (!canLoad()) return null
		return AdView(context).apply {
			// Each call builds a new AdView that starts loading at once; the caller places it.
			setAdSize(AdSize.BANNER)
			setAdUnitId(bannerUnit)
			loadAd(AdRequest.Builder().build())
		}
	}

	override fun tryBeginAppReturn(app: Application, expireTimeMinutes: Int, onComplete: ((hasAd: Boolean) -> Unit)?) {
		if (!began) { onComplete?.invoke(false); return }
		// The app-return unit is created and attached to the app only once and then reused, so
		// expireTimeMinutes takes effect only on the first call.
		val unit = appReturn ?: AdAppReturn(appReturnUnit, expireTimeMinutes, resetAdShowInterval()).also {
			it.initToApp(app)
			appReturn = it
		}
		unit.tryLoad(app, onComplete)
	}

	override fun tryShowAppReturn(activity: Activity, onComplete: ((hasAd: Boolean) -> Unit)?, forceShow: Boolean) {
		// With no unit yet, onComplete gets false.
		appReturn?.tryShow(activity, onComplete, forceShow) ?: onComplete?.invoke(false)
	}

	// AdAppReturn reads Ads.appReturnPausedByLifecycle itself each time it may show.
	override fun updateAppReturnAds() {}

	override fun release() {
		// Once began is false, a later beginAdapter calls MobileAds.initialize again.
		began = false
		interstitial = null
		repeatableWaiters.clear()
		splashAd = null
		rewardedAd = null
		appReturn?.release()
		appReturn = null
	}

	/** Reports the show to [Ads]' fullscreen listeners; onClosed gets whether the ad was shown. */
	private fun fullScreenCallback(onShowed: () -> Unit, onClosed: (Boolean) -> Unit) = object : FullScreenContentCallback() {
		override fun onAdShowedFullScreenContent() {
			Ads.onFullscreenShowed()
			onShowed()
		}

		override fun onAdDismissedFullScreenContent() {
			Ads.onFullscreenClosed()
			onClosed(true)
		}

		override fun onAdFailedToShowFullScreenContent(adError: AdError) {
			// A failed show skips Ads.onFullscreenClosed and reports false to onClosed.
			onClosed(false)
		}
	}
}
