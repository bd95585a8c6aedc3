package shared.iap

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.acknowledgePurchase

object IapUtils {
    /**
     * True when the purchase is paid and acknowledged (now or before); a pending one never is.
     */
    suspend fun tryAcknowledge(client: BillingClient, purchase: Purchase): Boolean {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return false
        if (purchase.isAcknowledged) return true
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        return client.acknowledgePurchase(params).responseCode == BillingClient.BillingResponseCode.OK
    }
}
