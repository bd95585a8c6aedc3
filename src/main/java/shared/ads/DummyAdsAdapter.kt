/*
 * Implements AdsAdapter without any ads: nothing is loaded, shown or created, and callbacks that
 * are passed in are answered at once. The one exception is withRepeatableReady, which never calls
 * onReady.
 */
package shared.ads

import android.app.Activity
import android.content.Context
import android.view.View

class DummyAdsAdapter : AdsAdapter {
	override fun onAdsAllowed() {

	}

	override fun onAttached() {

	}

	/**
	 * Reports true, so initialisation counts as successful, while the splash, rewarded and
	 * repeatable methods all report false.
	 */
	override fun beginAdapter(context: Context, onComplete: ((Boolean) -> Unit)?) {
		onComplete?.invoke(true)
	}

	override fun setRepeatableInterval(sec: Int) {

	}

	/**
	 * onReady is not called, which matches isRepeatableReady returning false.
	 */
	override fun withRepeatableReady(ignoreTimer: Boolean, onReady: (() -> Unit)?) {

	}

	override fun isRepeatableReady(ignoreTimer: Boolean): Boolean {
		return false
	}

	override fun tryBeginRewarded(context: Context) {

	}

	/**
	 * Both flags are false and the return value is false, so the caller sees that nothing was
	 * shown or completed.
	 */
	override fun tryShowRewarded(activity: Activity, onComplete: ((Boolean, Boolean) -> Unit)?): Boolean {
		onComplete?.invoke(false, false)
		return false
	}

	override fun tryBeginRepeatable(context: Context) {

	}

	override fun tryShowSplash(activity: Activity, onComplete: ((Boolean) -> Unit)?) {
		onComplete?.invoke(false)
	}

	override fun tryBeginSplash(context: Context, onComplete: ((Boolean) -> Unit)?) {
		onComplete?.invoke(false)
	}

	override fun tryShowRepeatable(activity: Activity, ignoreTimer: Boolean, onShowed: (() -> Unit)?, onComplete: ((Boolean) -> Unit)?): Boolean {
		onComplete?.invoke(false)
		return false
	}

	override fun releaseSplash() {

	}

	override fun releaseRepeatable() {

	}

	/**
	 * A null banner leaves BannerView empty, because tryCreate adds a view only when it is
	 * non-null.
	 */
	override fun getBannerView(context: Context): View? {
		return null
	}

	override fun release() {

	}

	override fun updateAppReturnAds() {

	}
}
