/*
 * Declares remote-config keys with default values as shared companion properties, and a session
 * that ties the remote-config lifecycle to the app. The first activity starts remote config and
 * asks it to fetch and activate. onCreate keeps a parsed copy of the onboarding paywall texts, and
 * onDestroy clears that copy and destroys remote config. withRemote lets callers defer work until
 * a fetch has happened.
 */
package app

import android.app.Activity
import android.content.Context
import android.util.Log
import shared.LocaledStrings
import shared.remoteconfig.RemoteConfig
import shared.remoteconfig.RemoteConfigListener
import shared.remoteconfig.values.RemoteBoolean
import shared.remoteconfig.values.RemoteFloat
import shared.remoteconfig.values.RemoteInt
import shared.remoteconfig.values.RemoteString
import shared.session.Session

class AppRC(appContext: Context) : Session() {

    companion object {

        val rcSubScreen = RemoteInt("display_sub", 2)
        val rcOnbScreen = RemoteInt("display_onb", 2)

        val rcPaywallProductsCount = RemoteInt("subs_screen_type", 1)
        val rcOnbOrientation = RemoteString("onb_orientation", "v")
        val rcPaywallOrientation = RemoteString("sub_orientation", "v")
        val rcOnboardPaywallOrientation = RemoteString("onb_sub_orientation", "v")
        val rcShowPaywallChance = RemoteInt("show_sub_screen", 100)

        val rcOnboardAd = RemoteBoolean("onboarding_ad_enabled", true)

        val rcShowOnboard = RemoteBoolean("show_onboard", false)
        val rcShowOnbTerms = RemoteBoolean("show_onb_terms", true)

        val rcPaywallButtonAnimate = RemoteBoolean("sub_button_animation", true)
        val rcPaywallButtonAnimateColor = RemoteString("sub_button_animation_color", "")
        val rcOnboardButtonAnimate = RemoteBoolean("onboard_button_animation", false)
        val rcOnboardButtonAnimateColor = RemoteString("onboard_button_animation_color", "")

        val rcButtonSubText = RemoteInt("button_sub_text", 1)
        val rcDefaultSelectedProduct = RemoteInt("sub_selected_product", 1)
        val rcPaywallPriceTransparency = RemoteInt("sub_price_transparency", 100)
        val rcPaywallPriceSize = RemoteFloat("sub_price_text_size", 14f)

        val rcOnboardCross = RemoteBoolean("onb_cross", true)
        val rcOnboardCrossTransparency = RemoteInt("onb_cross_transparency", 50)
        val rcPaywallCrossTime = RemoteInt("cross_time", 0)
        val rcPaywallCrossSize = RemoteFloat("cross_size", 100f)
        val rcPaywallCrossTransparency = RemoteInt("cross_transparency", 100)
        val rcPaywallShowNoPayment = RemoteBoolean("no_payment", true)

        val rcOnboardPaywallTexts = RemoteString("onboard_paywall_texts", "")
        /**
         * Stays null until the onboard_paywall_texts change callback runs, and becomes null again
         * after onDestroy, so readers must handle null.
         */
        var onboardPaywallTexts: LocaledStrings? = null

        val rcButtonColor = RemoteString("button_color", "")
        val rcButtonTextColor = RemoteString("button_text_color", "")
        val rcOnbButtonColor = RemoteString("onb_button_color", "")
        val rcOnbButtonTextColor = RemoteString("onb_button_text_color", "")

        // Runs the callback now if remote config is already fetched, otherwise once on the next fetch
        fun withRemote(fetched: () -> Unit) {
            if (RemoteConfig.isFetched())
                fetched()
            else
                RemoteConfig.addListener(object : RemoteConfigListener {
                    // Fires on failed fetches as well, since isSuccess is ignored, so the callback
                    // runs after any fetch outcome.
                    override fun onRemoteFetched(isSuccess: Boolean) {
                        // The listener removes itself before calling fetched, so each withRemote
                        // call runs its callback at most once.
                        RemoteConfig.removeListener(this)
                        fetched()
                    }
                    // A destroy before any fetch leaves this listener registered and the callback
                    // never runs.
                    override fun onRemoteDestroyed() {}
                })
        }
    }

    override fun onCreate() {
        // Registered in onCreate so each later change to the JSON string replaces the parsed texts
        // with a new LocaledStrings.
        rcOnboardPaywallTexts.onValueChanged {
            onboardPaywallTexts = LocaledStrings.fromJson(it)
        }
    }

    private fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun firstInActivity(activity: Activity) {
        // Uses the first activity for both start and the fetch, and passes 5 * 60L as the second
        // argument.
        RemoteConfig.start(activity, 5 * 60L) {
            RemoteConfig.tryFetchAndActivate(activity)
        }
    }

    override fun onDestroy() {
        // Drops the parsed texts before remote config is torn down, so no stale copy outlives the
        // session.
        onboardPaywallTexts = null
        RemoteConfig.destroy()
    }
}
