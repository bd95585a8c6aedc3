/*
 * Events sent during onboarding. OnboardTypeFragment sends SkipOnboard when it has no fragment to
 * host, and OnboardFragmentBase sends Showed, carrying the data, once the view is shown.
 */
package shared.onboardPaywall.ui.onboard

import shared.onboardPaywall.data.OnboardData

sealed class OnboardEvents : OnboardEvent {
    data object Consent : OnboardEvents()
    data object Continue : OnboardEvents()
    data object Prev : OnboardEvents()
    data object SkipOnboard : OnboardEvents()
    data object NextPaywall : OnboardEvents()
    data object End : OnboardEvents()
    data object PrivacyClicked : OnboardEvents()
    data object TermsClicked : OnboardEvents()
    data class ToPage(val page: Int) : OnboardEvents()
    data class Showed(val onboardData: OnboardData) : OnboardEvents()
}
