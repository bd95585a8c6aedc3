/*
 * Hosts one paywall screen, drawn with a selectable colour theme, that turns PaywallData and
 * PaywallState into visible product buttons, texts and price labels, and reports taps as
 * PaywallEvent values to whatever handler is set. Data and state arrive through setData and
 * setState, and their view updates are posted to the UI queue. The update methods do nothing until
 * show() has marked OnboardPaywallViewUtils as showing, so show() reapplies everything once
 * visible. OnboardPaywallViewUtils also holds the product count that both updateProductsSelect and
 * updateProductView read, so that count must be set before either runs.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.AppRC
import app.R
import app.databinding.PaywallSoundboosterThemedBinding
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

class ThemedPaywallView(context: Context) : FrameLayout(context), PaywallViewBase, DefaultLifecycleObserver {

    /**
     * Default theme, kept when the secondary constructor gets a themeId outside 1 to 6; data
     * config colours are written into this same object.
     */
    var theme = OnboardPaywallTheme()
    val binding = PaywallSoundboosterThemedBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Shared helper that holds the showing flag and productsCount, which the update methods read.
     */
    val onboardPaywallViewUtils = OnboardPaywallViewUtils(this)
    private var data: PaywallData? = null
    private var state = PaywallState()
    private var eventHandler: ((PaywallEvent) -> Unit)? = null

    constructor(context: Context, themeId: Int = 1) : this(context) {
        // The theme swap is posted, so it lands after init has already bound the default theme.
        post {
            theme = when(themeId) {
                1 -> OnboardPaywallTheme1()
                2 -> OnboardPaywallTheme2()
                3 -> OnboardPaywallTheme3()
                4 -> OnboardPaywallTheme4()
                5 -> OnboardPaywallTheme5()
                6 -> OnboardPaywallTheme6()
                else -> theme
            }
            binding.theme = theme
        }
    }

    init {
        // Listeners, the lifecycle observer and the initial hiding are only set up when the
        // context is a live Activity; otherwise the view stays visible and inert.
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {

            binding.theme = theme

            // The single-product, two-product and three-product layouts each number their buttons
            // from zero, so product1Button and product31Button both select index 0.
            binding.product0Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvents.SelectProduct(0))
            }
            binding.product1Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvents.SelectProduct(0))
            }
            binding.product2Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvents.SelectProduct(1))
            }

            binding.product31Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvents.SelectProduct(0))
            }
            binding.product32Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvents.SelectProduct(1))
            }
            binding.product33Button.setOnButtonClick {
                eventHandler?.invoke(PaywallEvents.SelectProduct(2))
            }


            binding.buttonContinue.onClick { eventHandler?.invoke(PaywallEvents.BuyPressed) }
            binding.buttonClose.onClick { eventHandler?.invoke(PaywallEvents.Close) }
            binding.linkTextView.setOnLinkClickAction {
                eventHandler?.invoke(PaywallEvents.SubscriptionsLinkPressed)
            }


            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)

            // Starts hidden; only show() makes it visible again.
            invisible()
        }
    }

    override fun setEventHandler(newEventHandler: ((PaywallEvent) -> Unit)?) { eventHandler = newEventHandler }
    /**
     * The selection redraw is posted so it runs on the UI queue after any pending data updates.
     */
    override fun setState(newState: PaywallState) { state = newState; post { updateProductsSelect() } }
    override fun setData(newData: PaywallData?) {
        // The shine and close button are set up once per null-to-data change; every data update
        // refreshes text and products.
        if (data == null && newData != null) {
            // The posted block runs after the assignment below, so it reads the new data, not
            // null.
            post {
                onboardPaywallViewUtils.updateButtonShine(data, binding.buttonContinue, binding.buttonShine)
                onboardPaywallViewUtils.updateCloseButton(data, binding.buttonClose)
            }
        }

        data = newData
        // Both updates return early while not showing, so data set before show() is applied by
        // show() itself.
        post { updateViewsFromData(); updateProductViewsFromData() }
    }

    override fun show() {
        (context as? Activity)?.apply {
            // Skips all setup when the Activity is finishing or destroyed.
            if (!isFinishing && !isDestroyed) {
                setNavBarLightFG(true)
                setStatusBarLightFG(true)

                onboardPaywallViewUtils.show()
                this@ThemedPaywallView.visible()

                binding.theme = this@ThemedPaywallView.theme
                binding.blurView.clipToOutline = true

                // Starts the features block slightly shifted and slides it to zero over one
                // second.
                binding.features.translationX = 0.1f
                binding.features.clearAnimation()
                binding.features.animate()
                    .translationX(0f)
                    .setDuration(1000L)

                // Posted so the layout and the showing flag from onboardPaywallViewUtils.show()
                // are in place before texts and products are filled.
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

    override fun hide() {
        onboardPaywallViewUtils.hide()
        invisible()
    }

    fun updateViewsFromData() {
        // Without this guard, updates made while hidden would be lost on a view that is not yet
        // laid out; show() repeats them.
        if (!onboardPaywallViewUtils.showing) return

        val viewConfig = data?.viewConfig
        // Collects colour changes so the theme is rebound once at the end instead of once per
        // field.
        var updateTheme = false

        binding.progressBar?.apply {
            // The progress bar exists only in some layouts and shows only when the data type
            // contains "onboard".
            setVisible(data?.type?.contains("onboard") == true)
        }

        viewConfig?.buttonText?.apply { binding.buttonContinueText.text = this }
        // Only the first title is used, copied into both the normal and the three-product title.
        viewConfig?.titles?.getOrNull(0)?.let {
            binding.title.text = it
            binding.titleFor3Products?.text = it
        }
        viewConfig?.features?.getOrNull(0)?.let { binding.feature1.text = it }
        viewConfig?.features?.getOrNull(1)?.let { binding.feature2.text = it }
        viewConfig?.features?.getOrNull(2)?.let { binding.feature3.text = it }
        viewConfig?.smallText?.apply { binding.linkTextView.setSpanText(this) }

        viewConfig?.buttonColor?.let { theme.buttonColor = it; updateTheme = true }
        viewConfig?.buttonTextColor?.let { theme.buttonTextColor = it; updateTheme = true }

        // priceTransparency is read as a percentage: 50 becomes alpha 0.5 on both price labels.
        viewConfig?.priceTransparency?.let {
            binding.product0PriceTextTop.alpha = it / 100f
            binding.product0PriceTextBottom.alpha = it / 100f
        }
        viewConfig?.priceSize?.let {
            binding.product0PriceTextTop.textSize = it
            binding.product0PriceTextBottom.textSize = it
        }


        // Rebinding makes the data binding pick up the mutated colour fields.
        if (updateTheme) binding.theme = theme

        //if any product has no free days, switch to the alternative title
        if (data?.products?.any { product -> product.daysFree <= 0 } == true) {
            // This overrides any configured title, because it runs after the title was set above.
            binding.title.setText(R.string.paywall_title7)
            binding.titleFor3Products?.setText(R.string.paywall_title7)
        }
    }

    fun updateProductViewsFromData() {
        if (!onboardPaywallViewUtils.showing) return

        // Reset first, so an empty or null product list leaves the count at 0 and the loading view
        // shows.
        onboardPaywallViewUtils.productsCount = 0
        data?.products?.let { products ->
            if (products.size == 1) { onboardPaywallViewUtils.productsCount = 1; updateProductView(0, products[0]) }
            if (products.size == 2) { onboardPaywallViewUtils.productsCount = 2; updateProductView(0, products[0]); updateProductView(1, products[1]) }
            // Lists longer than three show only their first three products.
            if (products.size >= 3) { onboardPaywallViewUtils.productsCount = 3; updateProductView(0, products[0]); updateProductView(1, products[1]); updateProductView(2, products[2]) }
        }
        // Always redraws visibility, even when no products changed.
        updateProductsSelect()
    }

    /**
     * Every variant is hidden first so exactly one variant group is shown by updateProductsSelect.
     */
    private fun hideAllVariants() {
        binding.loading.gone()

        binding.product0Button.gone()
        binding.product0PriceTextTop.gone()
        binding.product0PriceTextBottom.gone()
        binding.noPayment.gone()

        binding.product1Button.gone()
        binding.product2Button.gone()

        binding.product31Button.gone()
        binding.product32Button.gone()
        binding.product33Button.gone()
    }

    fun updateProductsSelect() {
        hideAllVariants()
        val productsCount = onboardPaywallViewUtils.productsCount
        val selectedProductIndex = state.selectedProduct

        // The three-product title only exists in some layouts; when present, it replaces the
        // normal title for three or more products.
        binding.titleFor3Products?.let {
            binding.title.setVisible(productsCount < 3)
            it.setVisible(productsCount >= 3)
        }

        // With no products, only the loading view shows.
        if (productsCount == 0) binding.loading.visible()
        if (productsCount == 1) {
            binding.product0Button.visible()
            val daysFree = data?.products?.getOrNull(0)?.daysFree ?: 0

            // The no-payment label needs both the remote flag and a free trial; for example
            // daysFree 3 with the flag on shows the top price, otherwise the bottom one.
            if (AppRC.rcPaywallShowNoPayment.get() && daysFree > 0) {
                binding.product0PriceTextTop.visible()
                binding.noPayment.visible()
            } else binding.product0PriceTextBottom.visible()
        }
        if (productsCount == 2) {
            binding.product1Button.visible()
            binding.product2Button.visible()
            // Selection is matched by index from state, so an index out of range leaves every
            // button unselected.
            binding.product1Button.setIsSelected(selectedProductIndex == 0)
            binding.product2Button.setIsSelected(selectedProductIndex == 1)
        }
        if (productsCount >= 3) {
            binding.product31Button.visible()
            binding.product32Button.visible()
            binding.product33Button.visible()
            binding.product31Button.setIsSelected(selectedProductIndex == 0)
            binding.product32Button.setIsSelected(selectedProductIndex == 1)
            binding.product33Button.setIsSelected(selectedProductIndex == 2)
        }
    }

    /**
     * Reads productsCount, so updateProductViewsFromData must set it before calling this.
     */
    fun updateProductView(productId: Int, productData: PaywallProductData) {
        val productsCount = onboardPaywallViewUtils.productsCount

        if (productsCount == 1 && productId == 0) {
            binding.product0Button.setData(productData)

            // Trial products get after-free price wording and others get after-subscribing
            // wording, each with week, month, year and lifetime variants.
            val priceText = if (productData.daysFree > 0) {
                productData.priceText(context, R.string.paywall_price_week_after_free2, R.string.paywall_price_month_after_free2, R.string.paywall_price_year_after_free2, R.string.paywall_price_lifetime_after)
            } else {
                productData.priceText(context, R.string.paywall_price_week_after_subscribing, R.string.paywall_price_month_after_subscribing, R.string.paywall_price_year_after_subscribing, R.string.paywall_price_lifetime_after)
            }
            // Both price labels always get the same text; the discount case only adds
            // strike-through.
            if (!productData.isDiscount()) {
                binding.product0PriceTextTop.text = priceText
                // Sets the flags outright instead of toggling, so a reused label never keeps an
                // earlier strike-through.
                binding.product0PriceTextTop.paintFlags = 0 //REMOVE Paint.STRIKE_THRU_TEXT_FLAG
                binding.product0PriceTextBottom.text = priceText
                binding.product0PriceTextBottom.paintFlags = 0 //REMOVE Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.product0PriceTextTop.text = priceText
                binding.product0PriceTextTop.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //ADD
                binding.product0PriceTextBottom.text = priceText
                binding.product0PriceTextBottom.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG //ADD
            }

        } else if (productsCount == 2) {
            // Indices outside the current layout's range are ignored.
            if (productId == 0) { binding.product1Button.setData(productData) }
            if (productId == 1) { binding.product2Button.setData(productData) }
        } else if (productsCount >= 3) {
            if (productId == 0) { binding.product31Button.setData(productData) }
            if (productId == 1) { binding.product32Button.setData(productData) }
            if (productId == 2) { binding.product33Button.setData(productData) }
        }
    }

    override fun release() {
        // Dropping the handler stops later taps from sending events after release.
        eventHandler = null

        data = null

        onboardPaywallViewUtils.release()
    }

    /**
     * Registered as a lifecycle observer in init, so Activity destruction releases the view
     * automatically.
     */
    override fun onDestroy(owner: LifecycleOwner) { super.onDestroy(owner); release() }
}
