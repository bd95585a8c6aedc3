/*
 * Declares lookups for paywall data, products and view settings, keyed by paywall type and an
 * optional id, with both direct and Flow-based access.
 */
package shared.onboardPaywall.data

import kotlinx.coroutines.flow.Flow

interface PaywallsDataRepo {

    fun getPaywallData(paywallType: String, id: Int?, source: String? = null): PaywallData?
    fun getPaywallProducts(type: String, id: Int?): List<PaywallProductData>
    /**
     * Unlike getPaywallData, this never returns null.
     */
    fun getPaywallViewConfig(paywallType: String, paywallId: Int?): PaywallViewConfigData
    fun getPaywallId(paywallType: String): Int?

    fun getPaywallDataFlow(type: String, id: Int?, source: String? = null): Flow<PaywallData?>?
    fun getPaywallDataFlow(type: String): Flow<PaywallData?>?

    fun isPaywallCanShow(data: PaywallData?): Boolean
    /**
     * Takes onboard data in addition to the paywall data.
     */
    fun isPaywallCanShowInOnboard(data: PaywallData?, onboardData: OnboardData?): Boolean
}
