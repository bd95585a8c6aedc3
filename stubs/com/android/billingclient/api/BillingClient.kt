// Stand-in for the Google Play Billing client (com.android.billingclient:billing), which needs the
// Play Store app: not here. Only the members shared.iap calls. Products come from StandInStore's
// catalogue; no payment is ever taken, so purchase flows end unpaid and purchase queries find none.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())

    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        main.post {
            isReady = true
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun endConnection() {
        isReady = false
    }

    /**
     * There is no payment screen: the flow ends with the purchase of the product the user holds
     * (StandInStore.purchases: none outside the tests), else as cancelled, with nothing bought.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult(BillingResponseCode.SERVICE_DISCONNECTED)
        val productId = params.productDetailsParamsList.first().productDetails.productId
        val purchase = StandInStore.purchases.firstOrNull { productId in it.products }
        main.post {
            when {
                purchase == null -> listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
                purchase.isAcknowledged -> listener?.onPurchasesUpdated(
                    BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), mutableListOf(purchase)
                )
                else -> listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
            }
        }
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        fun newBuilder(context: Context) = Builder()
    }
}

class BillingResult(val responseCode: Int)

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}
