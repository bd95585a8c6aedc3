// Stand-in for the Play Store behind the billing client (see BillingClient.kt): the products set up
// for this app and the purchases this user has made. Nothing here buys anything; purchases stays
// empty unless a test puts one there.
package com.android.billingclient.api

import java.text.NumberFormat
import java.util.Currency

object StandInStore {

    internal class Product(
        val id: String,
        val type: String,
        val priceMicros: Long,
        val currency: String,
        val period: String? = null,
        val trialPeriod: String? = null,
    )

    /** The ids app.AppIap sells. */
    internal val catalogue = listOf(
        Product("premium_week", BillingClient.ProductType.SUBS, 4_990_000, "USD", "P1W", "P3D"),
        Product("premium_year", BillingClient.ProductType.SUBS, 29_990_000, "USD", "P1Y"),
        Product("premium_forever", BillingClient.ProductType.INAPP, 49_990_000, "USD"),
    )

    val purchases = mutableListOf<Purchase>()

    internal fun typeOf(productId: String) = catalogue.firstOrNull { it.id == productId }?.type

    internal fun details(id: String, type: String): ProductDetails? {
        val product = catalogue.firstOrNull { it.id == id && it.type == type } ?: return null
        val price = NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(product.currency) }
        val phase = { micros: Long, period: String? ->
            ProductDetails.PricingPhase(price.format(micros / 1_000_000.0), micros, product.currency, period)
        }
        if (type == BillingClient.ProductType.INAPP) {
            val offer = phase(product.priceMicros, null)
            return ProductDetails(id, null, ProductDetails.OneTimePurchaseOfferDetails(
                offer.formattedPrice, offer.priceAmountMicros, offer.priceCurrencyCode
            ))
        }
        val phases = listOfNotNull(product.trialPeriod?.let { phase(0, it) }, phase(product.priceMicros, product.period))
        return ProductDetails(id, listOf(
            ProductDetails.SubscriptionOfferDetails("$id-offer0", ProductDetails.PricingPhases(phases))
        ), null)
    }
}
