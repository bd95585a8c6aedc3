/*
 * Central singleton that forwards ad requests to a swappable AdsAdapter (a DummyAdsAdapter until
 * setAdapter runs) and broadcasts ad events to registered AdsListeners. Whether ads may load or
 * show depends on two things: the enabled state, taken from the premium and other disable flags,
 * and an allowance that allowAds grants and init and release clear. A per-day interstitial count
 * is kept in SharedPreferences, so init must run before counting has any effect. Listener
 * callbacks loop over a copy of the list, so a listener can add or remove listeners while it is
 * being notified.
 */
package shared.ads

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.Calendar
import shared.SharedApp
import shared.consent.UmpConsent

object Ads {
    /**
     * Stays null until init runs. Every access goes through safe calls, so before init the daily
     * count reads as 0 and writes are dropped.
     */
    var prefs: SharedPreferences? = null
    var adsAdapter: AdsAdapter = DummyAdsAdapter()
        private set

    /**
     * Seconds, as passed to setRepeatableInterval. The setter reaches only the adapter current at
     * that moment, which is why setAdapter applies the value again.
     */
    var repeatableInterval: Int = 60
        set(value) {
            field = value
            adsAdapter.setRepeatableInterval(value)
        }
    /**
     * The stored daily count is checked against this limit. Once the count reaches it,
     * isInterCanShowInDay returns false and listeners are notified.
     */
    var interstitialShowsInDayLimit = 15

    var isAdsAllowed: Boolean = false
        private set

    /**
     * Holds the last enabled state reported to listeners. updateAdsState compares against it, so
     * setting isDisabledByPremium to true twice notifies listeners only once.
     */
    private var adsEnabled: Boolean = isAdsEnabled()
    var isDisabledByPremium: Boolean = false
        set(value) {
            field = value
            updateAdsState()
        }
    var isDisabledByOther: Boolean = false
        set(value) {
            field = value
            updateAdsState()
        }

    enum class AdState {
        none,
        ready,
        preparing,
        preparingButLoaded,
    }

    private val listeners = mutableListOf<AdsListener>()

    fun beginAdapter(context: Context, onComplete: ((AdsAdapter, hasAd: Boolean) -> Unit)? = null) {
        if (SharedApp.appInterface.isDebug()) {
            Log.e("Ads", "beginAdapter Ump.status ${UmpConsent.lastPrivacyStatus}")
        }
        // If consent forbids ad requests, the adapter is never started and the caller is told
        // hasAd is false.
        if (UmpConsent.lastPrivacyStatus.canRequestAds) {
            adsAdapter.beginAdapter(context) {
                onComplete?.invoke(adsAdapter, it)
            }
        } else {
            onComplete?.invoke(adsAdapter, false)
        }
    }

    fun tryShowRepeatable(
        activity: Activity,
        ignoreTimer: Boolean = false,
        onShowed: (() -> Unit)? = null,
        onComplete: ((hasAd: Boolean) -> Unit)? = null,
    ): Boolean {
        return adsAdapter.tryShowRepeatable(activity, ignoreTimer, onShowed, onComplete)
    }

    fun tryShowRewarded(
        activity: Activity,
        onComplete: ((hasAd: Boolean, isRewarded: Boolean) -> Unit)? = null,
    ): Boolean {
        return adsAdapter.tryShowRewarded(activity, onComplete)
    }

    fun getBannerView(context: Context): View? {
        return adsAdapter.getBannerView(context)
    }

    fun tryShowAppReturn(activity: Activity, forceShow: Boolean = false, onComplete: ((hasAd: Boolean) -> Unit)? = null) {
        adsAdapter.tryShowAppReturn(activity, onComplete, forceShow = forceShow)
    }

    /**
     * The adapter's updateAppReturnAds is called after each change to this flag.
     */
    var appReturnPausedByLifecycle: Boolean = false
    fun pauseAppReturnAdsWhileActivityLife(activity: AppCompatActivity) {
        appReturnPausedByLifecycle = true
        adsAdapter.updateAppReturnAds()
        // The flag is cleared when the registered activity is destroyed, then the adapter is
        // notified again.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                appReturnPausedByLifecycle = false
                adsAdapter.updateAppReturnAds()
            }
        })
    }

    var defaultNativeUnit = "ca-app-pub-3940256099942544/2247696110"

    /**
     * The outgoing adapter is released before the swap. Then the new one is attached and given the
     * current interval, because the repeatableInterval setter only reached the old adapter.
     */
    fun setAdapter(adsAdapter: AdsAdapter) {
        this.adsAdapter.release()
        this.adsAdapter = adsAdapter
        adsAdapter.onAttached()
        adsAdapter.setRepeatableInterval(repeatableInterval)
    }

    fun updateAdsState() {
        if (adsEnabled != isAdsEnabled()) {
            adsEnabled = isAdsEnabled()
            // The loop runs over a snapshot, so a listener that removes itself during the callback
            // cannot disturb the iteration.
            listeners.toList().forEach {
                it.onAdsStateChanged(adsEnabled)
            }
        }
    }

    fun isAdsEnabled(): Boolean {
        if (isDisabledByPremium) return false
        return !isDisabledByOther
    }

    /**
     * With ignoreAllow, preloading can start before allowAds. isCanShow has no such bypass.
     */
    fun isCanLoad(ignoreAllow: Boolean = false): Boolean {
        return isAdsEnabled() && (isAdsAllowed || ignoreAllow)
    }

    fun isCanShow(): Boolean {
        return isAdsEnabled() && isAdsAllowed
    }

    fun init(context: Context) {
        prefs = context.getSharedPreferences("inemu_ads", Context.MODE_PRIVATE)
        // Allowance resets here, so allowAds has to be called again after init.
        isAdsAllowed = false
    }

    fun allowAds() {
        if (SharedApp.appInterface.isDebug()) {
            Log.e("Ads", "allowed")
        }
        // Only the first call after a reset notifies listeners. Repeated calls do nothing.
        if (!isAdsAllowed) {
            isAdsAllowed = true
            listeners.toList().forEach { it.onAdsAllowed() }
        }
    }

    fun getDayId(): String {
        // Calendar.MONTH is zero-based. The string is only compared for equality, so the offset
        // has no effect.
        return Calendar.getInstance().run { "${get(Calendar.YEAR)}:${get(Calendar.MONTH)}:${get(Calendar.DAY_OF_MONTH)}" }
    }

    fun getInterAdsShowsInDayCount(): Int {
        val dayId = getDayId()
        // Handles the day rollover. When the stored day differs, including the default "0" on
        // first run, the count is reset to 0 and committed before it is read.
        if (prefs?.getString("dayId_v2", "0") != dayId) {
            prefs?.edit()?.putString("dayId_v2", dayId)?.putInt("inter_shows_count", 0)?.commit()
        }
        return prefs?.getInt("inter_shows_count", 0) ?: 0
    }

    fun isInterCanShowInDay(): Boolean {
        return getInterAdsShowsInDayCount() < interstitialShowsInDayLimit
    }

    fun addInterAdsShowsInDayCount() {
        // For example, with a limit of 15 and a stored count of 14, the count becomes 15, is
        // saved, and listeners are notified. Calling again the same day keeps notifying, since the
        // check is >=.
        val count = getInterAdsShowsInDayCount() + 1
        SharedApp.appInterface.run { if (isDebug()) Log.e("Ads", "getInterAdsShowsInDayCount $count") }
        prefs?.edit()?.putInt("inter_shows_count", count)?.commit()
        if (count >= interstitialShowsInDayLimit) {
            listeners.toList().forEach { it.onInterstitialDailyLimit() }
        }
    }

    fun onFullscreenBeginShow() {
        listeners.toList().forEach { it.onFullscreenBeginShow() }
    }

    fun onFullscreenShowed() {
        listeners.toList().forEach { it.onFullscreenShowed() }
    }

    fun onFullscreenClosed() {
        listeners.toList().forEach { it.onFullscreenClosed() }
    }

    fun onInterstitialBeginShow() {
        listeners.toList().forEach { it.onInterstitialBeginShow() }
    }

    fun onInterstitialShowed() {
        // The show is counted before listeners run, so they see the updated total.
        addInterAdsShowsInDayCount()
        listeners.toList().forEach { it.onInterstitialShowed() }
    }

    fun onAdPaid(type: String, price: Double, currencyCode: String) {
        listeners.toList().forEach { it.onAdPaid(type, price, currencyCode) }
    }

    fun addListener(listener: AdsListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: AdsListener) {
        listeners.remove(listener)
    }

    /**
     * Goes back to a dummy adapter, drops the allowance and all listeners. prefs, the disable
     * flags and the intervals are left as they are.
     */
    fun release() {
        adsAdapter.release()
        adsAdapter = DummyAdsAdapter()
        isAdsAllowed = false
        listeners.clear()
    }
}
