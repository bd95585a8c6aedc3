/*
 * Theme 1 restates every base member, but only imgPage3 and the page 0 and page 2 image flags
 * differ from the defaults.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.graphics.Color
import app.R

class OnboardPaywallTheme1 : OnboardPaywallTheme() {
    override val bgPage0 = R.drawable.onboard2_th1_bg0
    override val bgPage1 = R.drawable.onboard2_th1_bg1
    override val bgPage2 = R.drawable.onboard2_th1_bg2
    override val bgPage3 = R.drawable.onboard2_th1_bg3

    override val bg = R.drawable.paywall2_th1_bg

    /**
     * Uses the theme-5 page-3 drawable in place of the base's theme-2 one.
     */
    override val imgPage3 = R.drawable.onboard2_th5_img3

    /**
     * Pages 0 and 2 are turned off here, unlike the base's true, while page 3 stays true.
     */
    override var imageInPage0 = false
    override var imageInPage2 = false
    override var imageInPage3 = true

    override var buttonColor = Color.parseColor("#DEF3FF")
    override var buttonTextColor = Color.parseColor("#0A528C")
    override var cardColor = Color.parseColor("#ffffff")
    override var cardTextColor = Color.parseColor("#2C3941")
    override var linksColor = Color.parseColor("#DBFF00")
    override var checkColor = Color.parseColor("#26B7E4")
    override var dotsColor = Color.parseColor("#01FFFF")
}
