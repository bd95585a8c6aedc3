package shared.iap

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchaseHistory
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Restores active and archived purchases.
 * @param history Whether to restore archived skus from purchase history
 * @param inapp Whether to restore in-app skus
 * @param subs Whether to restore subscription skus
 * @param processPurchases Whether to acknowledge purchases.
 */
@Suppress("MemberVisibilityCanBePrivate")
class IapPurchasesRestorer(
    val context: Context,
    val history: Boolean,
    val inapp: Boolean,
    val subs: Boolean,
    processPurchases: Boolean,
) {
    var billingClient: BillingClient? = null

    /**
     * Called before querying billing.
     */
    var onRestoreStart: (() -> Unit)? = null

    /**
     * Called on the main thread after each restored [Purchase].
     */
    var onRestoredPurchase: ((Purchase) -> Unit)? = null

    /**
     * Called on the main thread after each restored sku.
     */
    var onRestoredSku: ((sku: String) -> Unit)? = null

    /**
     * Called on the main thread after each sku that was restored from history.
     */
    var onRestoredSkuFromHistory: ((sku: String) -> Unit)? = null

    /**
     * Called on the main thread after all queries have finished.
     */
    var onRestoreComplete: (() -> Unit)? = null

    var queried = false
        private set

    val connectionListener = object : BillingClientStateListener {
        // A dropped connection is ignored and not retried.
        override fun onBillingServiceDisconnected() {}

        override fun onBillingSetupFinished(billingResult: BillingResult) {
            // Runs for any result code, so the queries are attempted even when setup did not
            // succeed.
            restorePurchases(processPurchases)
        }
    }

    /**
     * Purchase updates are ignored; this client only restores.
     */
    val purchasesUpdatedListener = PurchasesUpdatedListener { _, _ -> }

    fun begin() {
        // Closes any earlier connection so that calling begin again replaces the client rather
        // than leaking it.
        billingClient?.endConnection()
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
            .apply { startConnection(connectionListener) }
    }

    private fun restorePurchases(processPurchases: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on an IO thread, not the main thread, unlike the other callbacks.
            onRestoreStart?.invoke()
            // For each type, history is queried before active purchases, and in-app before
            // subscriptions.
            if (inapp) {
                if (history) {
                    queryHistory(BillingClient.ProductType.INAPP)
                }
                queryPurchases(BillingClient.ProductType.INAPP, processPurchases)
            }
            if (subs) {
                if (history) {
                    queryHistory(BillingClient.ProductType.SUBS)
                }
                queryPurchases(BillingClient.ProductType.SUBS, processPurchases)
            }
            // Set before onRestoreComplete, so the callback already sees true.
            queried = true
            withContext(Dispatchers.Main) { onRestoreComplete?.invoke() }
        }
    }

    suspend fun queryHistory(type: String): List<PurchaseHistoryRecord>? {
        val result = billingClient?.queryPurchaseHistory(
            QueryPurchaseHistoryParams.newBuilder().setProductType(type).build()
        )
        result?.purchaseHistoryRecordList?.let {
            // Skips the per-sku main-thread switches when nobody listens.
            if (onRestoredSkuFromHistory != null) {
                for (record in it) {
                    for (sku in record.products) {
                        withContext(Dispatchers.Main) { onRestoredSkuFromHistory?.invoke(sku) }
                    }
                }
            }
        }
        // Null when there is no client.
        return result?.purchaseHistoryRecordList
    }

    suspend fun queryPurchases(type: String, process: Boolean): List<Purchase>? {
        val result = billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(type).build()
        )
        result?.purchasesList?.forEach { purchase ->
            val isAcknowledged = when (process) {
                true -> billingClient?.let { IapUtils.tryAcknowledge(it, purchase) }
                else -> purchase.isAcknowledged
            }
            // Only acknowledged purchases reach the callbacks. With process false, a purchase not
            // yet acknowledged is skipped. With process true, it is skipped if acknowledging fails
            // or there is no client.
            if (isAcknowledged == true) withContext(Dispatchers.Main) {
                onRestoredPurchase?.invoke(purchase)
                for (sku in purchase.products) onRestoredSku?.invoke(sku)
            }
        }
        // Returns every purchase from the query, including those not passed to the callbacks.
        return result?.purchasesList
    }

    companion object {

        /**
         * Tries to restore all inapp (permanent) purchase and/or subscription skus,
         * then calls [onComplete] with the total restored skus.
         * @param restoreHistory Whether to restore inapp and/or subs from purchase history.
         * @param inapp Whether to restore inapp skus.
         * @param subs Whether to restore subscription skus.
         * @param processPurchases Whether to acknowledge purchases.
         */
        fun tryRestoreSkusAndGetCount(
            context: Context,
            restoreHistory: Boolean,
            inapp: Boolean,
            subs: Boolean,
            processPurchases: Boolean,
            onComplete: ((Int) -> Unit),
        ) {
            // Only incremented inside the main-thread block, so no synchronisation is needed. A
            // purchase holding two products adds 2.
            var restoredSkusCount = 0
            IapPurchasesRestorer(context, restoreHistory, inapp, subs, processPurchases).apply {
                onRestoredSku = {
                    restoredSkusCount++
                }
                onRestoreComplete = {
                    onComplete(restoredSkusCount)
                }
                begin()
            }
        }

        /**
         * Tries to restore all inapp (permanent) purchase and/or subscription skus,
         * calls [onComplete] with a list of restored purchases.
         * @param restoreHistory Whether to restore inapp and/or subs from purchase history.
         * @param inapp Whether to restore inapp skus.
         * @param subs Whether to restore subscription skus.
         * @param processPurchases Whether to acknowledge purchases.
         */
        fun tryRestorePurchases(
            context: Context,
            restoreHistory: Boolean,
            inapp: Boolean,
            subs: Boolean,
            processPurchases: Boolean,
            onComplete: ((List<Purchase>) -> Unit),
        ) {
            // Appended only on the main thread, before onRestoreComplete runs there, so the list
            // is complete when handed over.
            val purchases = mutableListOf<Purchase>()
            IapPurchasesRestorer(context, restoreHistory, inapp, subs, processPurchases).apply {
                onRestoredPurchase = { purchase -> purchases.add(purchase) }
                onRestoreComplete = {
                    onComplete(purchases)
                }
                begin()
            }
        }
    }
}
