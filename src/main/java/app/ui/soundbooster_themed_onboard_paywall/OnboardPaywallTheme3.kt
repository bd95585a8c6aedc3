/*
 * Theme 3 swaps in its own drawables and its link and dot colours, and inherits the button, card
 * and check colours and all image flags.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.graphics.Color
import app.R

class OnboardPaywallTheme3 : OnboardPaywallTheme() {
    override val bgPage0 = R.drawable.onboard2_th3_bg
    override val bgPage1 = R.drawable.onboard2_th3_bg1
    /**
     * Page 2 reuses the page 0 background drawable.
     */
    override val bgPage2 = R.drawable.onboard2_th3_bg
    override val bgPage3 = R.drawable.onboard2_th3_bg3
    override val imgPage3 = R.drawable.onboard2_th3_img3

    override val bg = R.drawable.paywall2_th3_bg

    override var linksColor = Color.parseColor("#F7FC23")
    override var dotsColor = Color.parseColor("#ED9BFD")
}
