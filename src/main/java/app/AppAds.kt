/*
 * Sets up the shared Ads object for one session. onCreate initializes it, installs an AdMob
 * adapter, sets the repeat interval and the premium flag, subscribes to premium changes and then
 * allows ads. onDestroy undoes the subscription and releases Ads.
 */
package app

import android.content.Context
import shared.ads.Ads
import shared.ads.admob.AdmobAdsAdapter
import shared.premium.Premium
import shared.premium.PremiumListener
import shared.session.Session

/**
 * The session's ads: the AdMob adapter (Google's published test units),
 * the repeatable interval, and ads turned off while the user has premium.
 */
class AppAds(val appContext: Context) : Session(), PremiumListener {

    override fun onCreate() {
        Ads.init(appContext)
        Ads.setAdapter(
            AdmobAdsAdapter(
                interstitialUnit = "ca-app-pub-3940256099942544/1033173712",
                splashUnit = "ca-app-pub-3940256099942544/9257395921",
                appReturnUnit = "ca-app-pub-3940256099942544/9257395921",
                rewardedUnit = "ca-app-pub-3940256099942544/5224354917",
                bannerUnit = "ca-app-pub-3940256099942544/6300978111",
            )
        )
        Ads.repeatableInterval = 60
        // Read once here; after that onPremiumChanged keeps the flag in step with isPremium and
        // ignores isPremiumForTime.
        Ads.isDisabledByPremium = Premium.isPremium()
        Premium.addListener(this)
        Ads.allowAds()
    }

    override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {
        Ads.isDisabledByPremium = isPremium
    }

    override fun onDestroy() {
        // Unsubscribed before release, so a later premium change no longer writes to Ads.
        Premium.removeListener(this)
        Ads.release()
    }
}
