/*
 * Onboarding fragment whose content factory builds an OnboardThemedView for the theme number read
 * from params.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import shared.onboardPaywall.ui.onboard.base.OnboardFragmentBase
import shared.onboardPaywall.ui.onboard.base.OnboardViewModelBase

class OnboardThemedFragment : OnboardFragmentBase() {

    override val viewModel by viewModels<OnboardViewModelBase>()
    override val content: (Context) -> View = {
        val theme = params?.getInt("theme") ?: 1
        OnboardThemedView(it, theme)
    }
}
