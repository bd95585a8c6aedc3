/*
 * A paywall row that inflates a layout into itself, keeps references to its child views, applies
 * optional colors to them and redraws selection state and product text. The constructors set the
 * layout and any colors from XML, then inflate() looks up the children, fills in a missing text
 * color, pushes every known color onto the children, wires the button click and calls
 * updateView(). Changing the data, the selection or the background alpha stores the value and
 * calls updateView() again. Span color follows the text color until setSpanColor() is called.
 */
package shared.onboardPaywall.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.getColorOrThrow
import app.R
import shared.viewsUi.SpanTextView
import shared.viewsUi.gone
import shared.viewsUi.onClick
import shared.viewsUi.visible
import shared.onboardPaywall.data.PaywallProductData

/**
 * One row of the paywall that shows a single product
 * Can be selected(unselected)
 *
 * - data
 *  - selected
 *  - background alpha
 *  - colors
 */
class PaywallProductView : FrameLayout {
    /**
     * Read only by inflate(), so it must be set before inflate runs, as each constructor does.
     */
    private var layoutId = R.layout.paywall_product

    /**
     * Child references stay null until inflate(); a child missing from the layout stays null and
     * every update to it is skipped by the safe calls.
     */
    private var bg: View? = null
    private var productButton: View? = null
    var productTextView: TextView? = null
        private set
    private var productPriceTextView: TextView? = null
    private var checkedView: ImageView? = null
    private var uncheckedView: ImageView? = null

    /**
     * While true, setTextColor also recolors spans; setSpanColor turns it off for good, even when
     * passed null.
     */
    var spanColorAsTextColor = true
        private set
    var backgroundAlpha = 1f
        private set
    /**
     * Defaults to true, so a new row is drawn fully opaque with the checked icon shown.
     */
    var selected = true
        private set

    /**
     * A null color means none was given, and inflate() leaves that child's own color alone.
     */
    var buttonColor: Int? = null
        private set

    var textColor: Int? = null
        private set

    var spanColor: Int? = null
        private set

    var checkColor: Int? = null
        private set

    var data: PaywallProductData? = null
        private set

    /**
     * Looked up when the click happens rather than captured in inflate(), so a callback set after
     * construction still runs.
     */
    var onButtonClick: (() -> Unit)? = null

    /**
     * Without the JVM rename this function would have the same JVM signature as the property's
     * generated setter.
     */
    @JvmName("setOnButtonClickAction")
    fun setOnButtonClick(cb: () -> Unit) {
        onButtonClick = cb
    }

    constructor(context: Context) : this(context, R.layout.paywall_product)

    constructor(context: Context, layoutId: Int) : super(context) {
        this.layoutId = layoutId
        inflate()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.PaywallProductView)
        layoutId = typedArray.getResourceId(R.styleable.PaywallProductView_ppv_layout, layoutId)
        // getColorOrThrow throws when the attribute is absent, and the catch turns that into null
        // so the layout's own color is kept.
        buttonColor = try {
            typedArray.getColorOrThrow(R.styleable.PaywallProductView_ppv_buttonColor)
        } catch (_: Exception) {
            null
        }
        checkColor = try {
            typedArray.getColorOrThrow(R.styleable.PaywallProductView_ppv_checkColor)
        } catch (_: Exception) {
            null
        }
        textColor = try {
            typedArray.getColorOrThrow(R.styleable.PaywallProductView_ppv_textColor)
        } catch (_: Exception) {
            null
        }
        spanColor = try {
            typedArray.getColorOrThrow(R.styleable.PaywallProductView_ppv_spanColor)
        } catch (_: Exception) {
            null
        }
        typedArray.recycle()
        inflate()
    }

    fun setBackgroundAlpha(alpha: Float) {
        backgroundAlpha = alpha
        updateView()
    }

    fun setIsSelected(isSelected: Boolean) {
        selected = isSelected
        updateView()
    }

    fun setData(data: PaywallProductData) {
        this.data = data
        updateView()
    }

    fun inflate() {
        val v = FrameLayout.inflate(context, layoutId, this)
        bg = v.findViewById(R.id.bg)
        productButton = v.findViewById(R.id.productButton)
        productTextView = v.findViewById(R.id.productText)
        productPriceTextView = v.findViewById(R.id.productPriceText)
        checkedView = v.findViewById(R.id.checked)
        uncheckedView = v.findViewById(R.id.unchecked)

        // Falls back to the product text's color, then the price text's, then black. setTextColor
        // below writes it to both views, so if the product text is red and the price blue, both
        // end up red.
        if (textColor == null) {
            textColor = productTextView?.currentTextColor
                ?: productPriceTextView?.currentTextColor ?: Color.BLACK
        }

        // Span color is applied before text color, so an XML span color has already cleared
        // spanColorAsTextColor and is not overwritten by setTextColor.
        buttonColor?.let { setButtonColor(it) }
        spanColor?.let { setSpanColor(it) }
        textColor?.let { setTextColor(it) }
        checkColor?.let { setCheckColor(it) }

        productButton?.onClick {
            onButtonClick?.invoke()
        }

        updateView()
    }

    fun setButtonColor(color: Int) {
        buttonColor = color
        productButton?.background?.setTint(color)
    }

    fun setTextColor(color: Int) {
        textColor = color
        productTextView?.setTextColor(color)
        productPriceTextView?.setTextColor(color)

        if (spanColorAsTextColor) {
            textColor?.let {
                (productTextView as? SpanTextView)?.let {
                    it.setSpanColor(color)
                    it.updateSpans()
                }
                (productPriceTextView as? SpanTextView)?.let {
                    it.setSpanColor(color)
                    it.updateSpans()
                }
            }
        }
    }

    fun setSpanColor(color: Int?) {
        spanColor = color
        spanColorAsTextColor = false
        // Falls back from the given color to the text color, then black; setSpanColor(null) gives
        // spans the current text color.
        val resolvedSpanColor = color ?: textColor ?: Color.BLACK
        (productTextView as? SpanTextView)?.let {
            it.setSpanColor(resolvedSpanColor)
            it.updateSpans()
        }
        (productPriceTextView as? SpanTextView)?.let {
            it.setSpanColor(resolvedSpanColor)
            it.updateSpans()
        }
    }

    fun setCheckColor(color: Int) {
        checkColor = color
        checkedView?.setColorFilter(color)
        uncheckedView?.setColorFilter(color)
    }

    fun updateView() {
        // The background alpha applies only to the bg child, while the selection alpha below fades
        // the whole row.
        bg?.alpha = backgroundAlpha

        if (selected) {
            alpha = 1f
            checkedView?.visible()
            uncheckedView?.gone()
        } else {
            alpha = 0.60f
            checkedView?.gone()
            uncheckedView?.visible()
        }

        // Without data only the selection state is drawn.
        val d = data ?: return
        // Discount row: the main text shows the current price and the price view shows the old
        // price with a strike-through.
        if (d.isDiscount()) {
            productTextView?.text = d.priceText(context)
            productPriceTextView?.text = d.priceText(context, priceOld = d.priceOld)
            productPriceTextView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        } else if (d.daysFree > 0) {
            // A SpanTextView gets the span template so that part of the trial line can be colored.
            val trialLine = if (productTextView is SpanTextView) {
                val spanTemplate = context.getString(R.string.paywall_N_free_caps_span)
                d.trialText(
                    context,
                    spanTemplate,
                )
            } else {
                d.trialText(context)
            }
            val thenPriceText = d.priceText(
                context,
                R.string.paywall_then_price_week,
                R.string.paywall_then_price_month,
                R.string.paywall_then_price_year
            )
            productTextView?.let {
                if (it is SpanTextView) {
                    it.setSpanText(trialLine)
                } else {
                    it.text = trialLine
                }
            }
            productPriceTextView?.let {
                if (it is SpanTextView) {
                    it.setSpanText(thenPriceText)
                } else {
                    it.text = thenPriceText
                }
            }
            // The strike-through is cleared because the same view may have shown a discount
            // before.
            productPriceTextView?.let { it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
        } else {
            // Plain row: the period goes in the main text and the price is shown without a
            // strike-through.
            productTextView?.text = d.periodText(context)
            productPriceTextView?.text = d.priceText(context)
            productPriceTextView?.let { it.paintFlags = it.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
        }
    }
}
