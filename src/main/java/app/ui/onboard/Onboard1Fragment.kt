/*
 * Supplies the onboarding screen to the shared base fragment: a view model from the viewModels
 * delegate and a factory that builds Onboard1View.
 */
package app.ui.onboard

import android.content.Context
import android.view.View
import androidx.fragment.app.viewModels
import shared.onboardPaywall.ui.onboard.base.OnboardFragmentBase
import shared.onboardPaywall.ui.onboard.base.OnboardViewModelBase

class Onboard1Fragment : OnboardFragmentBase() {

	override val viewModel: OnboardViewModelBase by viewModels()

	override val content: (Context) -> View = { context -> Onboard1View(context) }
}
