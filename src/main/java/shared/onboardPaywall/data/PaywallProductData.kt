package shared.onboardPaywall.data

import android.app.Activity
import android.content.Context
import com.ponica.shared.R
import java.text.NumberFormat
import java.util.Currency

/**
 * One product as a paywall shows it. priceOld is the former price of a discounted product.
 * purchaseAction gets the activity, an extra and a callback (isSuccess, isRestored).
 */
data class PaywallProductData(
    val sku: String,
    val priceString: String,
    val price: Double,
    val currencyCode: String,
    val period: ProductPeriod,
    val daysFree: Int = 0,
    val purchasePriceString: String? = null,
    val priceOld: Double? = null,
    val purchaseAction: ((Activity?, String?, (Boolean, Boolean) -> Unit) -> Unit)? = null,
) {
    fun isDiscount(): Boolean = priceOld != null

    /**
     * The price (or priceOld, formatted in the product's currency) put into the string of the
     * product's period; a lifetime product without lifetimeRes gives the bare price.
     */
    fun priceText(
        ctx: Context,
        weekRes: Int = R.string.paywall_price_week,
        monthRes: Int = R.string.paywall_price_month,
        yearRes: Int = R.string.paywall_price_year,
        lifetimeRes: Int? = null,
        priceOld: Double? = null,
    ): String {
        val price = priceOld?.let { formatPrice(it) } ?: priceString
        val res = when (period) {
            ProductPeriod.week -> weekRes
            ProductPeriod.month -> monthRes
            ProductPeriod.year -> yearRes
            ProductPeriod.forever -> lifetimeRes ?: return price
        }
        return ctx.getString(res, price)
    }

    fun trialText(ctx: Context, spanTemplate: String? = null): String =
        String.format(spanTemplate ?: ctx.getString(R.string.paywall_N_free), daysFree)

    fun periodText(ctx: Context): String = ctx.getString(
        when (period) {
            ProductPeriod.week -> R.string.paywall_period_week
            ProductPeriod.month -> R.string.paywall_period_month
            ProductPeriod.year -> R.string.paywall_period_year
            ProductPeriod.forever -> R.string.paywall_period_lifetime
        }
    )

    private fun formatPrice(value: Double): String = try {
        NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(value)
    } catch (e: IllegalArgumentException) {
        "$value $currencyCode"
    }
}
