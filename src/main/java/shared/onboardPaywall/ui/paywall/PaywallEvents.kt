/*
 * Lists the user actions and display milestones a paywall screen can report, each as a singleton
 * object or a data class carrying its payload.
 */
package shared.onboardPaywall.ui.paywall

import android.app.Activity
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData

sealed class PaywallEvents: PaywallEvent{
    data object SubscriptionsLinkPressed: PaywallEvents()
    /**
     * The activity may be null, and extra defaults to null when omitted.
     */
    data class Buy(val paywallData: PaywallData, val activity: Activity?, val productData: PaywallProductData, val extra: String?= null): PaywallEvents()
    data object Restore: PaywallEvents()
    data class Showed(val paywallData: PaywallData): PaywallEvents()
    /**
     * Unlike Showed, this event accepts a null paywallData.
     */
    data class ProductsShowed(val paywallData: PaywallData?): PaywallEvents()
    data object BuyPressed: PaywallEvents()
    data object Close: PaywallEvents()
    data object Consent: PaywallEvents()
    /**
     * The index is not range-checked here.
     */
    data class SelectProduct(val productIndex: Int): PaywallEvents()
}
