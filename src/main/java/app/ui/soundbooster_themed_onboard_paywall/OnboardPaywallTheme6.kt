/*
 * Theme 6 changes only the paywall background and link colour, and inherits everything else.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.graphics.Color
import app.R

class OnboardPaywallTheme6 : OnboardPaywallTheme() {
    override val bg = R.drawable.paywall2_th6_bg

    override var linksColor = Color.parseColor("#A8FF1A")
}
