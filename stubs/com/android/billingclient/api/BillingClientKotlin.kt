// Stand-in for the Play Billing Kotlin extensions (com.android.billingclient:billing-ktx), answered
// from StandInStore; see BillingClient.kt.
package com.android.billingclient.api

private fun result(client: BillingClient) = BillingResult(
    if (client.isReady) BillingClient.BillingResponseCode.OK else BillingClient.BillingResponseCode.SERVICE_DISCONNECTED
)

private fun BillingClient.held(type: String) =
    if (isReady) StandInStore.purchases.filter { p -> p.products.any { StandInStore.typeOf(it) == type } } else emptyList()

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams) = ProductDetailsResult(
    result(this),
    if (isReady) params.productList.mapNotNull { StandInStore.details(it.productId, it.productType) } else null,
)

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams) = SkuDetailsResult(
    result(this),
    if (isReady) {
        StandInStore.catalogue.filter { it.id in params.skusList && it.type == params.skuType }.map { SkuDetails(it.currency) }
    } else null,
)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(result(this), held(params.productType))

/**
 * Play Billing's purchase history also includes expired and consumed purchases, but here it lists
 * only what StandInStore.purchases holds now, filtered by type.
 */
suspend fun BillingClient.queryPurchaseHistory(params: QueryPurchaseHistoryParams) = PurchaseHistoryResult(
    result(this),
    if (isReady) held(params.productType).map { PurchaseHistoryRecord(it.products) } else null,
)

/** Acknowledges a completed purchase the user holds; anything else is not owned. */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult {
    if (!isReady) return result(this)
    val purchase = StandInStore.purchases.firstOrNull {
        it.purchaseToken == params.purchaseToken && it.purchaseState == Purchase.PurchaseState.PURCHASED
    } ?: return BillingResult(BillingClient.BillingResponseCode.ITEM_NOT_OWNED)
    purchase.isAcknowledged = true
    return BillingResult(BillingClient.BillingResponseCode.OK)
}
