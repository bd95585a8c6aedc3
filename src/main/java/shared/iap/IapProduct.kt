package shared.iap

import android.app.Activity
import com.android.billingclient.api.ProductDetails

/**
 * A product of the store: its details are queried once billing is connected.
 */
class IapProduct(val productSku: String, val isSubs: Boolean) : IapListener {
    var details: ProductDetails? = null
        private set
    var data: IapProductData? = null
        private set
    private var onBuyComplete: ((isSuccess: Boolean, isRestored: Boolean) -> Unit)? = null

    init {
        Iap.inst().addListener(this)
        if (Iap.inst().isReady()) onIapConnected()
    }

    override fun onIapConnected() {
        Iap.inst().tryQueryProduct(productSku, isSubs) { details ->
            if (details != null) {
                this.details = details
                data = toData(details)
            }
        }
    }

    override fun onIapPurchaseComplete(productId: String, isSuccess: Boolean, isRestored: Boolean) {
        if (productId != productSku) return
        onBuyComplete?.invoke(isSuccess, isRestored)
        onBuyComplete = null
    }

    /**
     * [onComplete] gets (isSuccess, isRestored) once the store reports this product; a flow that
     * could not start reports failure at once.
     */
    fun tryBuy(activity: Activity, onComplete: (isSuccess: Boolean, isRestored: Boolean) -> Unit) {
        val iap = Iap.inst()
        onBuyComplete = onComplete
        val isStarted = when {
            iap.isTestPurchases && iap.isTestPurchasesDialog -> {
                iap.tryBuyTestDialog(activity, this)
                true
            }
            iap.isTestPurchases -> iap.tryBuyNonConsTest(productSku, false)
            else -> details?.let {
                if (isSubs) iap.tryBuySubs(activity, it) else iap.tryBuyNonCons(activity, it)
            } ?: false
        }
        if (!isStarted) onIapPurchaseComplete(productSku, false, false)
    }

    private fun toData(details: ProductDetails): IapProductData {
        if (!isSubs) {
            val oneTime = details.oneTimePurchaseOfferDetails
            return IapProductData(false, null, oneTime?.formattedPrice, oneTime?.priceAmountMicros,
                oneTime?.priceCurrencyCode, null)
        }
        // The offer tryBuySubs buys; a free first phase is the trial, the last one the price.
        val phases = details.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList.orEmpty()
        val price = phases.lastOrNull()
        val trial = phases.firstOrNull()?.takeIf { phases.size > 1 && it.priceAmountMicros == 0L }
        return IapProductData(true, price?.billingPeriod, price?.formattedPrice, price?.priceAmountMicros,
            price?.priceCurrencyCode, trial?.billingPeriod?.let { periodDays(it) })
    }

    /** Days in an ISO 8601 period such as P3D or P1W. */
    private fun periodDays(period: String): Int {
        val n = period.filter { it.isDigit() }.toIntOrNull() ?: return 0
        return when (period.last()) {
            'W' -> n * 7
            'M' -> n * 30
            'Y' -> n * 365
            else -> n
        }
    }
}
