/*
 * Wraps the Play Billing client in one shared instance that connects, queries product prices,
 * launches purchase flows and reports purchase results to registered listeners. A caller gets the
 * object from inst() and calls begin() once, which builds the client with this object as both its
 * connection and purchase listener. Connection callbacks are passed on to listeners, and price
 * queries run on IO coroutines that return to Main to record the last currency code. Purchase
 * updates go from onPurchasesUpdated through handlePurchase, which acknowledges them before
 * notifying listeners on Main. After the companion destroy() clears the client, most methods
 * return early, and test mode reports purchase completion directly without billing.
 */
package shared.iap

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.querySkuDetails

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements both billing callback interfaces so that begin() can register this one instance for
 * connection state and for purchase updates.
 */
class Iap : BillingClientStateListener, PurchasesUpdatedListener {
    val TAG = "Inemu.Iap"
    /**
     * Set from the application context in begin() and cleared by destroy().
     */
    var appContext: Context? = null
    /**
     * Optional log sink that receives TAG and a message. When it is null nothing is logged, and
     * destroy() sets it to null.
     */
    var onLog: ((tag: String, value: String) -> Unit)? = null
    /**
     * Null before begin() and after destroy(). Callbacks check it so that events arriving after
     * destroy are ignored, and the query and buy methods treat null as not started.
     */
    var billingClient: BillingClient? = null
        private set
    /**
     * When true, the real buy methods return false and tryBuyNonConsTest and tryTestBuyComplete
     * report completion to listeners themselves.
     */
    internal var isTestPurchases = false
    internal var isTestPurchasesDialog = true
    var consumables: List<String>? = null
    var handler: Handler? = null
    /**
     * Holds the last seen currency code under the key "lastCurrency".
     */
    private var prefs: SharedPreferences? = null

    /**
     * Once set by destroy() this flag is never reset, so the instance stays inert. isFirst makes
     * begin() run only once.
     */
    private var isDestroyed = false
    private var isFirst = true

    /**
     * Each assignment also pushes the value to the LiveData and saves it. LiveData's value setter
     * must run on the main thread, which is why the query methods assign it inside
     * withContext(Dispatchers.Main), and why begin() must be called from the main thread.
     */
    var lastPriceCurrencyCode = ""
        internal set(value) {
            field = value

            lastPriceCurrencyCodeLiveData.value = value

            prefs?.edit()?.putString("lastCurrency", field)?.commit()
        }

    /**
     * Holds the initial value until begin() restores the saved code or a query succeeds.
     */
    val lastPriceCurrencyCodeLiveData = MutableLiveData("")

    /**
     * Every loop over this list iterates a toList() copy, so a listener can add or remove
     * listeners during a callback without breaking the iteration.
     */
    private val listeners = mutableListOf<IapListener>()

    /**
     * should be called once
     */
    fun begin(context: Context, isTestPurchases: Boolean = false, isTestPurchasesDialog: Boolean = true) {
        // Companion destroy() drops this instance, so a later inst() returns a fresh object on
        // which begin() can run again.
        if (isDestroyed) return
        if (!isFirst) return
        isFirst = false

        handler = Handler(Looper.getMainLooper())
        appContext = context.applicationContext
        prefs = appContext?.getSharedPreferences("Inemu.Iap", Context.MODE_PRIVATE)
        // The current value is the default, so when nothing is stored the code is reassigned
        // unchanged.
        prefs?.getString("lastCurrency", lastPriceCurrencyCode)?.let {
            lastPriceCurrencyCode = it
        }

        this.isTestPurchases = isTestPurchases
        this.isTestPurchasesDialog = isTestPurchasesDialog

        // startConnection is asynchronous, and its result arrives in onBillingSetupFinished. Until
        // then isReady() is false and queries complete with null.
        billingClient = BillingClient.newBuilder(context.applicationContext)
            .setListener(this)
            .enablePendingPurchases()
            .build()
            .also {
                it.startConnection(this)
            }
    }

    fun isReady(): Boolean {
        return billingClient?.isReady ?: false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // The client is null only after destroy, so a setup result that arrives late is dropped.
        if (billingClient == null) return

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            onLog?.invoke(TAG, "connect success")

            listeners.toList().forEach {
                it.onIapConnected()
            }
        } else {
            onLog?.invoke(TAG, "connect failed")

            listeners.toList().forEach {
                it.onIapConnectFailed()
            }
        }
    }

    /**
     * No reconnect is attempted here. Listeners are told and decide what to do.
     */
    override fun onBillingServiceDisconnected() {
        if (billingClient == null) return

        onLog?.invoke(TAG, "disconnected")

        listeners.toList().forEach {
            it.onIapDisconnected()
        }
    }

    /**
     * query default products to fill LiveData
     *
     * should be called after connected event
     */
    fun queryDefaultsForCache(isSubs: Boolean, productIds: Array<String>) {
        // Each id is queried through both the ProductDetails and SkuDetails APIs with empty
        // callbacks, only to update lastPriceCurrencyCode. The queries run concurrently, so the
        // last one to finish sets the final value.
        productIds.forEach {
            tryQueryProduct(it, isSubs) {}
            tryQuerySku(it, isSubs) {}
        }
    }

    /**
     * query ProductDetail
     *
     * should be called after connected event or when isReady() returns true
     */
    fun tryQueryProduct(
        productId: String, isSubs: Boolean = false, onComplete: (productDetails: ProductDetails?) -> Unit
    ) {
        // Every early exit still calls onComplete(null), so the caller always gets exactly one
        // callback.
        if (billingClient == null) {
            onComplete.invoke(null)
            return
        }
        if (isDestroyed) {
            onComplete.invoke(null)
            return
        }
        if (!isReady()) {
            onComplete.invoke(null)
            return
        }

        // Launches a new scope for each call, so the query is not cancelled when a screen goes
        // away.
        CoroutineScope(Dispatchers.IO).launch {
            onLog?.invoke(TAG, "query productId: $productId")

            val productDetails = try {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(if (isSubs) BillingClient.ProductType.SUBS else BillingClient.ProductType.INAPP)
                    .build()
                val products = listOf(product)
                val params = QueryProductDetailsParams.newBuilder()
                    .setProductList(products)
                    .build()

                // Only the first entry of the result is used. An empty list or a null response
                // yields null.
                billingClient?.queryProductDetails(params)?.productDetailsList?.getOrNull(0)
            } catch (e: Exception) {
                onLog?.invoke(TAG, e.message.toString())

                null
            }

            withContext(Dispatchers.Main) {
                if (productDetails != null) {
                    onLog?.invoke(TAG, "query success! productId: $productId")

                    val currencyCode = getProductCurrencyOrNull(productDetails)
                    // A product with no readable price keeps the previous currency instead of
                    // clearing it.
                    if (currencyCode != null) {
                        lastPriceCurrencyCode = currencyCode
                    }
                } else {
                    onLog?.invoke(TAG, "query failed! productId: $productId")
                }

                onComplete.invoke(productDetails)
            }
        }
    }

    /**
     * Takes the currency of the first pricing phase of the first subscription offer, even when
     * that phase is a free trial, and otherwise the one-time offer's currency. It returns null if
     * the product has neither.
     */
    fun getProductCurrencyOrNull(productDetails: ProductDetails): String? {
        return productDetails.subscriptionOfferDetails
            ?.getOrNull(0)
            ?.pricingPhases
            ?.pricingPhaseList
            ?.getOrNull(0)
            ?.priceCurrencyCode
            ?: productDetails.oneTimePurchaseOfferDetails
                ?.priceCurrencyCode
    }

    // sku

    fun tryQuerySku(
        productId: String, isSubs: Boolean = false, onComplete: (skuDetails: SkuDetails?) -> Unit
    ) {
        if (billingClient == null) {
            onComplete.invoke(null)
            return
        }
        if (isDestroyed) {
            onComplete.invoke(null)
            return
        }
        if (!isReady()) {
            onComplete.invoke(null)
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            onLog?.invoke(TAG, "query sku productId: $productId")

            val details = try {
                val params = SkuDetailsParams.newBuilder()
                    .setSkusList(listOf(productId))
                    .setType(if (isSubs) BillingClient.SkuType.SUBS else BillingClient.SkuType.INAPP)
                    .build()
                billingClient?.querySkuDetails(params)?.skuDetailsList?.getOrNull(0)
            } catch (e: Exception) {
                onLog?.invoke(TAG, e.message.toString())
                null
            }

            withContext(Dispatchers.Main) {
                if (details != null) {
                    // Unlike tryQueryProduct, a successful result always overwrites the stored
                    // currency code.
                    lastPriceCurrencyCode = getSkuCurrency(details)
                } else {
                    onLog?.invoke(TAG, "query sku failed! productId: $productId")
                }

                onComplete.invoke(details)
            }
        }
    }

    fun getSkuCurrency(skuDetails: SkuDetails): String {
        return skuDetails.priceCurrencyCode
    }

    /**
     * In test mode this reports the result at once with isSuccess set to !error; for example,
     * error = true sends isSuccess false to listeners. It returns false when not in test mode, so
     * the caller can fall back to a real purchase.
     */
    fun tryBuyNonConsTest(productId: String, error: Boolean): Boolean {
        if (billingClient == null) return false
        if (isDestroyed) return false
        if (isTestPurchases) {
            invokeOnPurchaseComplete(productId, !error, isRestored = false)

            return true
        }
        return false
    }

    /**
     * A return of true means only that the billing flow was launched without an exception. The
     * purchase outcome arrives later through onPurchasesUpdated.
     */
    fun tryBuyNonCons(activity: Activity, productDetails: ProductDetails): Boolean {
        if (billingClient == null) return false
        if (isDestroyed) return false
        if (isTestPurchases) return false
        val productId = productDetails.productId

        if (!isReady()) {
            onLog?.invoke(TAG, "tryBuyNonCons() product: $productId, failed: not connected")
            return false
        }

        // Only products with a one-time offer are accepted here. Subscriptions go through
        // tryBuySubs.
        if (productDetails.oneTimePurchaseOfferDetails == null) {
            onLog?.invoke(TAG, "tryBuyNonCons() product: $productId, failed: no offers available")
            return false
        }

        if (productDetails.oneTimePurchaseOfferDetails == null) {
            onLog?.invoke(TAG, "tryBuyNonCons() product: $productId, failed: offerDetails not exists")
            return false
        }

        return try {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient!!.launchBillingFlow(activity, billingFlowParams)

            true
        } catch (e: Exception) {
            onLog?.invoke(TAG, "tryBuyNonCons() product: $productId, failed:\n\n" + e.stackTraceToString())

            false
        }
    }

    /// default purchase dialog for test purchases

    fun tryBuyTestDialog(context: Context, product: IapProduct) {
        // Unlike the other test methods, this does not check isTestPurchases. It only requires
        // that begin() ran and destroy() did not.
        if (billingClient == null || isDestroyed) return
        onLog?.invoke(TAG, "tryBuyTestDialog() product: $product, ")

        ActivityPurchase.show(context, product)
    }

    /**
     * Same contract as tryBuyNonConsTest, with a log line added. Listeners get isSuccess = !error
     * only in test mode.
     */
    fun tryTestBuyComplete(productId: String, error: Boolean): Boolean {
        if (billingClient == null) return false
        if (isDestroyed) return false
        onLog?.invoke(TAG, "tryTestBuyComplete() product: $productId, error $error isTestPurchases $isTestPurchases")

        if (isTestPurchases) {
            invokeOnPurchaseComplete(productId, !error, isRestored = false)

            return true
        }

        return false
    }

    //// subs

    fun tryBuySubs(activity: Activity, productDetails: ProductDetails, offerIndex: Int = 0): Boolean {
        if (billingClient == null) return false
        if (isDestroyed) return false
        if (isTestPurchases) return false
        val productId = productDetails.productId

        if (!isReady()) {
            onLog?.invoke(TAG, "tryBuySub() product: $productId, offerId: $offerIndex, failed: not connected")
            return false
        }

        if (productDetails.subscriptionOfferDetails == null) {
            onLog?.invoke(TAG, "tryBuySub() product: $productId, offerId: $offerIndex, failed: no offers available")
            return false
        }

        val offerDetails = productDetails.subscriptionOfferDetails!!.getOrNull(offerIndex)
        if (offerDetails == null) {
            onLog?.invoke(
                TAG,
                "tryBuySub() product: $productId, offerId: $offerIndex, failed: offerDetails for offerTokenId not exists"
            )
            return false
        }

        return try {
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    // For One-time products, setOfferToken is not needed.
                    // Use the setProductDetails method instead.
                    .setOfferToken(offerDetails.offerToken)
                    .build()
            )

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            billingClient!!.launchBillingFlow(activity, billingFlowParams)

            true
        } catch (e: Exception) {
            onLog?.invoke(
                TAG, "tryBuySub() product: $productId, offerId: $offerIndex, failed:\n\n" + e.stackTraceToString()
            )

            false
        }
    }

    /**
     * @param isRestored true when the purchase was already owned
     */
    internal suspend fun handlePurchase(purchase: Purchase, isSuccess: Boolean, isRestored: Boolean) {
        if (billingClient == null) return
        if (isDestroyed) return

        onLog?.invoke(TAG, "handlePurchase() state ${purchase.purchaseState}")

        // On failure every product in the purchase is reported as failed, whatever its purchase
        // state.
        if (!isSuccess) {
            purchase.products.forEach {
                // The flag is checked for each product, so products not yet reported when destroy
                // happens are dropped.
                if (isDestroyed) return@forEach

                withContext(Dispatchers.Main) {
                    invokeOnPurchaseComplete(it, false, isRestored)
                }
            }
            return
        }

        // Purchases that are not yet PURCHASED, such as pending ones, produce no callback at all.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return

        // If the state is PURCHASED, acknowledge the purchase.
        if (billingClient == null) return
        // Listeners hear of the success only when this returns true. Otherwise the purchase is
        // reported neither as success nor as failure.
        val isAcknowledged = IapUtils.tryAcknowledge(billingClient!!, purchase)

        // If purchase was acknowledged successfully
        if (!isAcknowledged) return

        purchase.products.forEach {
            if (isDestroyed) return@forEach

            withContext(Dispatchers.Main) {
                invokeOnPurchaseComplete(it, true, isRestored)
            }
        }
    }

    /**
     * Each listener call is wrapped in try/catch, so one listener that throws does not stop the
     * rest from being notified.
     */
    internal fun invokeOnPurchaseComplete(productId: String, isSuccess: Boolean, isRestored: Boolean) {
        onLog?.invoke(
            TAG,
            "invokeOnPurchaseComplete(productId: $productId, isSuccess: $isSuccess, isRestored: $isRestored) "
        )

        listeners.toList().forEach {
            if (isDestroyed) return@forEach

            try {
                it.onIapPurchaseComplete(productId, isSuccess, isRestored)
            } catch (e: Exception) {
                onLog?.invoke(TAG, e.message.toString())
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingClient == null) return
        if (isDestroyed) return
        // A null purchase list ends handling here, so listeners receive no result for that billing
        // response.
        if (purchases == null) return

        CoroutineScope(Dispatchers.IO).launch {
            // OK and ITEM_ALREADY_OWNED both count as success, and only ITEM_ALREADY_OWNED marks
            // the purchase as restored. Any other code reports every purchase in the list as
            // failed.
            val isSuccess = billingResult.responseCode in listOf(
                BillingClient.BillingResponseCode.OK,
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED // restore
            )
            val isRestored = billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED

            // Purchases are handled one after another inside a single coroutine.
            purchases.forEach {
                handlePurchase(it, isSuccess, isRestored)
            }
        }
    }

    fun addListener(listener: IapListener) {
        // Adding a listener that is already registered (by equals) does nothing, so it is never
        // notified twice.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun removeListener(listener: IapListener) {
        listeners.remove(listener)
    }

    /**
     * Sets the flag first so in-flight coroutines and callbacks stop. Listeners receive
     * onIapDestroyed before they are cleared. billingClient is nulled before endConnection, so any
     * callback caused by ending the connection sees null and returns.
     */
    private fun destroy() {
        if (isDestroyed) return
        isDestroyed = true

        listeners.toList().forEach {
            it.onIapDestroyed()
        }
        listeners.clear()

        billingClient?.also {
            billingClient = null
            it.endConnection()
        }

        consumables = null
        onLog = null
        appContext = null
        prefs = null
    }

    companion object {
        private var inst: Iap? = null

        /**
         * Creates the instance lazily on first use. After destroy() the next call returns a new
         * instance that needs begin() again.
         */
        fun inst(): Iap {
            if (inst == null) {
                inst = Iap()
            }
            return inst!!
        }

        fun destroy() {
            inst?.destroy()
            inst = null
        }

        /**
         * If no activity can open the page, the error is shown as a short Toast.
         */
        fun showGooglePlaySubscriptions(context: Context) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions")
                    )
                )
            } catch (e: Exception) {
                Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
            }
        }

        fun openGooglePlayPage(context: Context) {
            // The store app link with the market scheme is tried first. If no activity handles it,
            // the same app id is opened as a web page instead.
            val applicationId = context.applicationContext.packageName
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$applicationId")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
                    )
                )
            }
        }
    }
}
