/*
 * Onboarding fragment for an id; null when none exists.
 */
package shared.onboardPaywall.ui.onboard

import androidx.fragment.app.Fragment

interface OnboardsFragmentsRepo {
    fun getOnboardFragment(onboardId: Int?): Fragment?
}
