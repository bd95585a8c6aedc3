/*
 * Contract an ad backend implements so Ads can forward calls to it. It covers splash, repeatable,
 * rewarded, banner and app-return formats, and most have begin, show and release steps. Members
 * with default bodies are optional for implementers. Ads releases the outgoing adapter, then calls
 * onAttached and setRepeatableInterval on the new one.
 */
package shared.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View

interface AdsAdapter {
    fun beginAdapter(context: Context, onComplete: ((hasAd: Boolean) -> Unit)? = null)

    /**
     * The default returns a lambda that does nothing.
     */
    fun resetAdShowInterval(): () -> Unit {
        return {}
    }

    fun onAttached()

    fun onAdsAllowed() {}

    fun tryBeginSplash(context: Context, onComplete: ((ok: Boolean) -> Unit)? = null)
    fun tryShowSplash(activity: Activity, onComplete: ((hasShow: Boolean) -> Unit)? = null)
    fun releaseSplash()

    fun setRepeatableInterval(sec: Int)
    fun tryBeginRepeatable(context: Context)

    fun isRepeatableReady(ignoreTimer: Boolean): Boolean

    /**
     * ignoreTimer matches the flag that Ads.tryShowRepeatable passes through to tryShowRepeatable.
     */
    fun withRepeatableReady(ignoreTimer: Boolean, onReady: (() -> Unit)? = null)

    fun tryShowRepeatable(
        activity: Activity,
        ignoreTimer: Boolean = false,
        onShowed: (() -> Unit)? = null,
        onComplete: ((hasAd: Boolean) -> Unit)? = null,
    ): Boolean

    fun releaseRepeatable()

    fun tryBeginRewarded(context: Context)

    fun tryShowRewarded(activity: Activity, onComplete: ((hasAd: Boolean, isRewarded: Boolean) -> Unit)? = null): Boolean

    fun getBannerView(context: Context): View?

    fun tryBeginAppReturn(
        app: Application,
        expireTimeMinutes: Int = 4 * 60,
        onComplete: ((hasAd: Boolean) -> Unit)? = null,
    ) {
    }

    fun tryShowAppReturn(activity: Activity, onComplete: ((hasAd: Boolean) -> Unit)? = null, forceShow: Boolean = false) {
    }

    /**
     * Ads calls this each time appReturnPausedByLifecycle changes.
     */
    fun updateAppReturnAds()

    fun release()
}
