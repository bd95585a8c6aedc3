/*
 * Receives the events Ads broadcasts. Every method has an empty default, so implementers override
 * only the events they need.
 */
package shared.ads

interface AdsListener {
    fun onAdsStateChanged(isEnabled: Boolean) {}
    fun onAdsAllowed() {}

    fun onFullscreenBeginShow() {}
    fun onFullscreenShowed() {}
    fun onFullscreenClosed() {}

    fun onInterstitialBeginShow() {}
    fun onInterstitialShowed() {}
    fun onInterstitialDailyLimit() {}

    fun onAdPaid(type: String, price: Double, currencyCode: String) {}
}
