package app

import android.content.Context
import android.os.Handler
import android.os.Looper
import shared.iap.Iap
import shared.iap.IapListener
import shared.iap.IapProduct
import shared.iap.IapPurchasesRestorer
import shared.premium.Premium
import shared.session.Session

/**
 * The app's store products (each one gives premium). A completed purchase, or one restored when
 * billing connects, makes the user premium; a restore that finds none of them ends premium.
 */
class AppIap(val appContext: Context) : Session(), IapListener {

    val product1 = IapProduct("premium_week", isSubs = true)
    val product2 = IapProduct("premium_year", isSubs = true)
    val product3 = IapProduct("premium_forever", isSubs = false)
    private val products = listOf(product1, product2, product3)

    override fun onCreate() {
        Iap.inst().addListener(this)
        Iap.inst().begin(appContext, isTestPurchases = false)
    }

    override fun onIapConnected() {
        IapPurchasesRestorer.tryRestorePurchases(appContext, false, true, true, true) { purchases ->
            val owned = purchases.flatMap { it.products }.filter { id -> products.any { it.productSku == id } }
            owned.forEach { onIapPurchaseComplete(it, true, true) }
            // a lapsed or refunded subscription is no longer among the purchases: premium ends
            if (owned.isEmpty()) Premium.setPremium(false)
        }
    }

    override fun onIapPurchaseComplete(productId: String, isSuccess: Boolean, isRestored: Boolean) {
        val product = products.firstOrNull { it.productSku == productId } ?: return
        if (isSuccess) Premium.setPremium(true, product.isSubs)
    }

    /**
     * Runs [onReady] once remote config is fetched and the paywall's products (as many as
     * subs_screen_type shows; the same for every [type]) have their data, or after 5 s without it.
     */
    fun withRemoteAndProductsFor(type: String, onReady: () -> Unit) = AppRC.withRemote {
        val count = AppRC.rcPaywallProductsCount.get().takeIf { it == 2 || it == 3 } ?: 1
        val handler = Handler(Looper.getMainLooper())
        var waitedMs = 0
        handler.post(object : Runnable {
            override fun run() {
                if (products.take(count).all { it.data != null } || waitedMs >= 5000) return onReady()
                waitedMs += 100
                handler.postDelayed(this, 100)
            }
        })
    }

    override fun onDestroy() {
        Iap.destroy()
    }

    companion object {
        /** The store currencies of markets where it takes no payment: no paywall there, premium parts free. */
        private val bannedCurrencies = setOf("RUB")

        fun isBannedCurrency() = Iap.inst().lastPriceCurrencyCode in bannedCurrencies
    }
}
