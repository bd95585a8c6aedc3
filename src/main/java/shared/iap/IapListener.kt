/*
 * Billing callbacks with empty defaults; implementers override only the ones they need.
 */
package shared.iap

interface IapListener {
    fun onIapConnected() {}
    fun onIapConnectFailed() {}
    fun onIapDisconnected() {}
    fun onIapDestroyed() {}
    fun onIapPurchaseComplete(productId: String, isSuccess: Boolean, isRestored: Boolean) {}
}
