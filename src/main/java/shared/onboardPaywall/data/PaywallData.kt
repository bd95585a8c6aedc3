/*
 * Holds a paywall's settings and products and checks that the products suit its type.
 */
package shared.onboardPaywall.data

data class PaywallData(
    val type: String?,
    val id: Int,
    val orientation: String,
    val viewConfig: PaywallViewConfigData? = null,
    val products: List<PaywallProductData>? = null,
    val defaultSelectedProduct: Int? = null,
    val source: String? = null
) {
    fun isCorrectProducts(): Boolean {
        val products = products ?: return false
        if (products.isEmpty()) return false
        // A "discount" type needs a discount first product; null or other types pass once products
        // are non-empty.
        return when (type?.contains("discount")) {
            true -> products.getOrNull(0)?.isDiscount() == true
            else -> products.isNotEmpty()
        }
    }
}
