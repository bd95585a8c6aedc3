/*
 * Settings of one onboarding, which its view receives through setData.
 */
package shared.onboardPaywall.data

data class OnboardData(
    val type: String?,
    val id: Int,
    val orientation: String,
    val skipOnboard: Boolean,
    val showPaywallChance: Int,
    val viewConfig: OnboardViewConfigData? = null,
)
