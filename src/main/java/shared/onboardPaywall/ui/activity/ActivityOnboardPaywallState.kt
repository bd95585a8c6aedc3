/*
 * The activity's type, source and paywall-intent flag, which screen is current, and whether the
 * flow has ended.
 */
package shared.onboardPaywall.ui.activity

data class ActivityOnboardPaywallState(
    val type: String = "",
    val source: String = "",
    val isPaywallIntent: Boolean = false,
    val isPaywallCurrent: Boolean = false,
    val isPaywallDiscountInOnboardCurrent: Boolean = false,
    val isEnded: Boolean = false,
)
