/*
 * Immutable paywall screen state in which product index 0 is selected by default.
 */
package shared.onboardPaywall.ui.paywall

import android.os.Bundle

data class PaywallState(
    val selectedProduct: Int = 0,
    val showed: Boolean = false,
    val productsShowed: Boolean = false,
    val other: Bundle? = null,
)
