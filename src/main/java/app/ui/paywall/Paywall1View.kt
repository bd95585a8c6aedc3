/*
 * Renders a paywall screen from PaywallData and PaywallState, and turns taps into PaywallEvents
 * for whatever handler was set. setData and setState only store values and post redraws to the
 * view's queue, so view updates run on a later UI pass. Those redraws do nothing until show() has
 * run, because both update methods return early while onboardPaywallViewUtils is not showing. The
 * product count picks the layout: zero shows a loading view, one and two use their own buttons
 * plus a price line, and three or more use a three-button row. If the context is a LifecycleOwner,
 * its destruction calls release().
 */
package app.ui.paywall

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.AppRC
import app.R
import app.databinding.Paywall1Binding
import app.ui.OnboardPaywallViewUtils
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallEvents
import shared.onboardPaywall.ui.paywall.PaywallState
import shared.onboardPaywall.ui.paywall.base.PaywallViewBase
import shared.viewsUi.gone
import shared.viewsUi.invisible
import shared.viewsUi.onClick
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.setVisible
import shared.viewsUi.visible

class Paywall1View(context: Context) : FrameLayout(context),
    PaywallViewBase,
    DefaultLifecycleObserver {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    val binding: Paywall1Binding
    val onboardPaywallViewUtils: OnboardPaywallViewUtils

    init {
        binding = Paywall1Binding.inflate(LayoutInflater.from(context), this, true)

        // Holds the showing flag and productsCount, which every update method below reads, and
        // productsCount is written by updateProductViewsFromData.
        onboardPaywallViewUtils = OnboardPaywallViewUtils(this)

        // When the context is not a live Activity, no click listeners or lifecycle observer are
        // set and the view is not made invisible here.
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            binding.apply {
                // Button-to-index mapping per layout: product0Button gives 0; product1Button and
                // product2Button give 0 and 1; product31Button to product33Button give 0 to 2.
                // These indexes are positions in data.products, matching updateProductView.
                product0Button.setOnButtonClick {
                    // eventHandler is read at click time, so a handler set later is used, and
                    // clicks after release() emit nothing.
                    eventHandler?.invoke(PaywallEvents.SelectProduct(0))
                }
                product1Button.setOnButtonClick {
                    eventHandler?.invoke(PaywallEvents.SelectProduct(0))
                }
                product2Button.setOnButtonClick {
                    eventHandler?.invoke(PaywallEvents.SelectProduct(1))
                }
                product31Button.setOnButtonClick {
                    eventHandler?.invoke(PaywallEvents.SelectProduct(0))
                }
                product32Button.setOnButtonClick {
                    eventHandler?.invoke(PaywallEvents.SelectProduct(1))
                }
                product33Button.setOnButtonClick {
                    eventHandler?.invoke(PaywallEvents.SelectProduct(2))
                }
                buttonContinue.onClick {
                    eventHandler?.invoke(PaywallEvents.BuyPressed)
                }
                buttonClose.onClick {
                    eventHandler?.invoke(PaywallEvents.Close)
                }
                linkTextView.setOnLinkClickAction {
                    eventHandler?.invoke(PaywallEvents.SubscriptionsLinkPressed)
                }
            }
            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)

            // Starts invisible; it only becomes visible through show().
            invisible()
        }
    }

    /**
     * After this, clicks are dropped and any posted redraw sees null data.
     */
    override fun release() {
        eventHandler = null
        data = null
        onboardPaywallViewUtils.release()
    }

    private var eventHandler: ((PaywallEvent) -> Unit)? = null
    override fun setEventHandler(newEventHandler: ((PaywallEvent) -> Unit)?) {
        eventHandler = newEventHandler
    }

    private var state: PaywallState = PaywallState()

    /**
     * The state is stored at once but the selection redraw is queued; several calls before it runs
     * each redraw with the latest state.
     */
    override fun setState(newState: PaywallState) {
        state = newState
        post {
            updateProductsSelect()
        }
    }

    private var data: PaywallData? = null
    override fun setData(newData: PaywallData?) {
        // The shine and close-button refresh is queued only when data goes from null to non-null.
        // The queued block reads the field, which by then holds newData because the assignment
        // below runs first.
        if (data == null && newData != null) {
            post {
                onboardPaywallViewUtils.updateButtonShine(data, binding.buttonContinue, binding.buttonShine)
                onboardPaywallViewUtils.updateCloseButton(data, binding.buttonClose)
            }
        }
        data = newData

        // Queued on every call, even for null data; while showing, null data sets productsCount to
        // 0 and shows the loading view.
        post {
            updateViewsFromData()
            updateProductViewsFromData()
        }
    }

    /**
     * Does nothing unless the context is a live Activity. The full refresh is posted after
     * visible(), so it runs on a later pass with the view showing.
     */
    override fun show() {
        val activity = context as? Activity
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                it.setNavBarLightFG(true)
                it.setStatusBarLightFG(true)

                onboardPaywallViewUtils.show()
                visible()
                post {
                    onboardPaywallViewUtils.updateButtonShine(data, binding.buttonContinue, binding.buttonShine)
                    onboardPaywallViewUtils.updateCloseButton(data, binding.buttonClose)
                    updateViewsFromData()
                    updateProductViewsFromData()
                    onboardPaywallViewUtils.postShow()
                }
            }
        }
    }

    /**
     * Invisible keeps the view's layout space, unlike gone.
     */
    override fun hide() {
        onboardPaywallViewUtils.hide()
        invisible()
    }

    fun updateViewsFromData() {
        // Local copy so the checks below read one value even if the field changes.
        val data = data
        if (!onboardPaywallViewUtils.showing) return
        val viewConfig = data?.viewConfig
        // Substring match: a type such as "onboard_a" shows the progress bar; a null type or data
        // hides it.
        val isOnboard = data?.type?.contains("onboard") == true
        binding.progressBar?.setVisible(isOnboard)
        viewConfig?.buttonText?.let {
            binding.buttonContinueText.text = it
        }

        // The first title fills both title views; titleFor3Products is null in layouts without it.
        viewConfig?.titles?.getOrNull(0)?.let {
            binding.title.text = it
            binding.titleFor3Products?.text = it
        }

        viewConfig?.features?.getOrNull(0)?.let {
            binding.feature1.text = it
        }
        viewConfig?.features?.getOrNull(1)?.let {
            binding.feature2.text = it
        }
        viewConfig?.features?.getOrNull(2)?.let {
            binding.feature3.text = it
        }
        viewConfig?.smallText?.let {
            binding.linkTextView.setSpanText(it)
        }
        viewConfig?.buttonColor?.let {
            binding.buttonContinue.background.setTint(it)
        }
        viewConfig?.buttonTextColor?.let {
            binding.buttonContinueText.setTextColor(it)
        }
        // Percent to alpha, e.g. 40 gives 0.4 on all three price views.
        viewConfig?.priceTransparency?.let {
            val priceAlpha = it / 100.0f
            binding.priceTextTop1.alpha = priceAlpha
            binding.priceTextTop2.alpha = priceAlpha
            binding.priceTextBottom.alpha = priceAlpha
        }
        // The textSize property setter takes scaled pixels (sp).
        viewConfig?.priceSize?.let {
            binding.priceTextTop1.textSize = it
            binding.priceTextTop2.textSize = it
            binding.priceTextBottom.textSize = it
        }

        data?.products?.let { products ->
            val needChangeText = products.any { it.daysFree <= 0 }
            if (needChangeText) {
                binding.title.setText(R.string.paywall_title7)
                binding.titleFor3Products?.setText(R.string.paywall_title7)
            }
        }
    }

    fun updateProductViewsFromData() {
        if (!onboardPaywallViewUtils.showing) return

        // Reset first so null or empty products leave the count at 0 and the loading view appears.
        onboardPaywallViewUtils.productsCount = 0
        data?.products?.let { products ->
            if (products.size == 1) {
                onboardPaywallViewUtils.productsCount = 1
                updateProductView(0, products[0])
            }
            if (products.size == 2) {
                onboardPaywallViewUtils.productsCount = 2
                updateProductView(0, products[0])
                updateProductView(1, products[1])
            }
            // With more than three products only the first three are shown.
            if (products.size >= 3) {
                onboardPaywallViewUtils.productsCount = 3
                updateProductView(0, products[0])
                updateProductView(1, products[1])
                updateProductView(2, products[2])
            }
        }
        // Runs after productsCount is set, since visibility and selection depend on it.
        updateProductsSelect()
    }

    /**
     * Clears every variant so only the one chosen below remains visible.
     */
    private fun hideAllVariants() = binding.run {
        loading.gone()
        product0Button.gone()
        priceTextTop1.gone()
        priceTextTop2.gone()
        priceTextBottom.gone()
        noPayment1.gone()
        noPayment2.gone()
        product1Button.gone()
        product2Button.gone()
        product31Button.gone()
        product32Button.gone()
        product33Button.gone()
    }

    fun updateProductsSelect() = binding.run {
        hideAllVariants()
        val productsCount = onboardPaywallViewUtils.productsCount
        val selectedProduct = state.selectedProduct
        // Title swapping happens only in layouts that have titleFor3Products: fewer than 3
        // products shows title, otherwise titleFor3Products.
        if (titleFor3Products != null) {
            title.setVisible(productsCount < 3)
            titleFor3Products?.setVisible(productsCount >= 3)
        }

        if (productsCount == 0) {
            loading.visible()
        }

        if (productsCount == 1) {
            // Only the first product's free days count. E.g. flag on and daysFree 3 shows the top
            // price with the no-payment label; flag off or daysFree 0 shows the bottom price.
            val daysFree = data?.products?.getOrNull(0)?.daysFree ?: 0
            if (AppRC.rcPaywallShowNoPayment.get() && daysFree > 0) {
                priceTextTop1.visible()
                noPayment1.visible()
            } else {
                priceTextBottom.visible()
            }
            product0Button.visible()
            updateSelectedProductPriceView()
        }

        if (productsCount == 2) {
            // In the two-product layout the choice still uses product 0's free days, not the
            // selected product's.
            val daysFree = data?.products?.getOrNull(0)?.daysFree ?: 0
            if (AppRC.rcPaywallShowNoPayment.get() && daysFree > 0) {
                priceTextTop2.visible()
                noPayment2.visible()
            } else {
                priceTextBottom.visible()
            }
            product1Button.visible()
            product2Button.visible()
            product1Button.setIsSelected(selectedProduct == 0)
            product2Button.setIsSelected(selectedProduct == 1)
            updateSelectedProductPriceView()
        }

        // The three-product layout shows no price line; loading stays hidden.
        if (productsCount >= 3) {
            product31Button.visible()
            product32Button.visible()
            product33Button.visible()
            product31Button.setIsSelected(selectedProduct == 0)
            product32Button.setIsSelected(selectedProduct == 1)
            product33Button.setIsSelected(selectedProduct == 2)
        }
    }

    /**
     * Which button gets the data depends on productsCount being set before the call; other count
     * and index pairs do nothing.
     */
    fun updateProductView(productId: Int, productData: PaywallProductData) {
        val productsCount = onboardPaywallViewUtils.productsCount
        if (productsCount == 1 && productId == 0) {
            binding.product0Button.setData(productData)
            return
        }
        if (productsCount == 2) {
            if (productId == 0) {
                binding.product1Button.setData(productData)
            }
            if (productId == 1) {
                binding.product2Button.setData(productData)
            }
        } else if (productsCount >= 3) {
            if (productId == 0) {
                binding.product31Button.setData(productData)
            }
            if (productId == 1) {
                binding.product32Button.setData(productData)
            }
            if (productId == 2) {
                binding.product33Button.setData(productData)
            }
        }
    }

    fun updateSelectedProductPriceView() = binding.run {
        val selectedProductId = state.selectedProduct
        // An out-of-range selected index returns without touching the price views, so they keep
        // their previous text.
        val selectedProductData = data?.products?.getOrNull(selectedProductId) ?: return@run
        // Products with free days use the after-free strings; both branches use
        // paywall_price_lifetime_after for lifetime.
        val priceText =
            if (selectedProductData.daysFree > 0) {
                selectedProductData.priceText(
                    context,
                    R.string.paywall_price_week_after_free2,
                    R.string.paywall_price_month_after_free2,
                    R.string.paywall_price_year_after_free2,
                    R.string.paywall_price_lifetime_after
                )
            } else {
                selectedProductData.priceText(
                    context,
                    R.string.paywall_price_week_after_subscribing,
                    R.string.paywall_price_month_after_subscribing,
                    R.string.paywall_price_year_after_subscribing,
                    R.string.paywall_price_lifetime_after
                )
            }

        // All three price views are set whichever one is visible, so later visibility changes need
        // no rewrite. Setting paintFlags to 0 clears every flag, strike-through included.
        if (!selectedProductData.isDiscount()) {
            priceTextTop1.text = priceText
            priceTextTop1.paintFlags = 0
            priceTextTop2.text = priceText
            priceTextTop2.paintFlags = 0
            priceTextBottom.text = priceText
            priceTextBottom.paintFlags = 0
            return@run
        }

        // Discounted products show the same price text struck through in all three views.
        priceTextTop1.text = priceText
        priceTextTop1.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        priceTextTop2.text = priceText
        priceTextTop2.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        priceTextBottom.text = priceText
        priceTextBottom.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
    }

    /**
     * Called through the observer added in init, so cleanup follows the host's lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }
}
