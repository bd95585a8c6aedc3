/*
 * Paywall or discount paywall fragment for an id; null when none.
 */
package shared.onboardPaywall.ui.paywall

import androidx.fragment.app.Fragment

interface PaywallsFragmentsRepo {
    fun getPaywallFragment(paywallId: Int?): Fragment?
    fun getPaywallDiscountFragment(paywallId: Int?): Fragment?
}
