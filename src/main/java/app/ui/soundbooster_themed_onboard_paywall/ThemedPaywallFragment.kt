/*
 * A paywall fragment whose content is a ThemedPaywallView built with the "theme" integer from
 * params, using theme 1 when params is null.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.content.Context
import android.view.View

import androidx.fragment.app.viewModels

import shared.onboardPaywall.ui.paywall.base.PaywallFragmentBase
import shared.onboardPaywall.ui.paywall.base.PaywallViewModelBase

class ThemedPaywallFragment : PaywallFragmentBase() {
    override val viewModel: PaywallViewModelBase by viewModels()

    override val content: (Context) -> View = { context ->
        val themeId = params?.getInt("theme") ?: 1
        ThemedPaywallView(context, themeId)
    }
}
