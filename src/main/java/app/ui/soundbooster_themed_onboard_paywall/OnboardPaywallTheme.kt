/*
 * Holds default colours, drawable ids and image flags for a themed onboarding and paywall flow;
 * subclasses override only the members that differ and inherit the rest.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.graphics.Color
import app.R

open class OnboardPaywallTheme {
    /**
     * Color.parseColor turns each hex string into an ARGB int when an instance is built, and a
     * malformed string would throw at that point.
     */
    open var dotsColor = Color.parseColor("#01FFFF")
    open var linksColor = Color.parseColor("#DBFF00")

    open var checkColor = Color.parseColor("#26B7E4")

    open var cardColor = Color.parseColor("#ffffff")
    open var cardTextColor = Color.parseColor("#2C3941")

    open var buttonColor = Color.parseColor("#DEF3FF")
    open var buttonTextColor = Color.parseColor("#0A528C")

    open val bgPage0 = R.drawable.onboard2_th1_bg0
    open val bgPage1 = R.drawable.onboard2_th1_bg1
    open val bgPage2 = R.drawable.onboard2_th1_bg2
    open val bgPage3 = R.drawable.onboard2_th1_bg3

    open val bg = R.drawable.paywall2_th1_bg

    open val imgPage3 = R.drawable.onboard2_th2_img3

    open var imageInPage0 = true
    open var imageInPage2 = true
    open var imageInPage3 = true
}
