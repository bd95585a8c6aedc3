/*
 * Paywall screen that gives the shared PaywallFragmentBase a fragment-scoped PaywallViewModelBase
 * and a builder that creates a Paywall1View from a Context.
 */
package app.ui.paywall

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import shared.onboardPaywall.ui.paywall.base.PaywallFragmentBase
import shared.onboardPaywall.ui.paywall.base.PaywallViewModelBase

class Paywall1Fragment : PaywallFragmentBase() {

    override val viewModel: PaywallViewModelBase by viewModels()
    override val content: (Context) -> View = { Paywall1View(it) }

}
