/*
 * Onboarding state: the page, whether it was reported shown, and an extra bundle.
 */
package shared.onboardPaywall.ui.onboard

import android.os.Bundle

data class OnboardState(
    val page: Int = 0,
    val showed: Boolean = false,
    val other: Bundle? = null,
)
