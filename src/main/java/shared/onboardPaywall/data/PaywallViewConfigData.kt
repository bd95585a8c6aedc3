/*
 * Holds a paywall's display settings as an immutable value; nearly every property defaults to
 * null, so a config can carry only the settings that were supplied.
 */
package shared.onboardPaywall.data

/**
 * Each list property is nullable and also allows null elements, so callers must handle a missing
 * list as well as missing entries; buttonAnimate is the only non-nullable property, defaulting to
 * false.
 */
data class PaywallViewConfigData(
    val titles: List<String?>? = null,
    val subtitles: List<String?>? = null,
    val texts: List<String?>? = null,
    val features: List<String?>? = null,
    val productsTexts: List<String?>? = null,
    val productsPriceTexts: List<String?>? = null,
    val discountPercent: Int? = null,
    val smallText: String? = null,
    val buttonText: String? = null,
    val buttonColor: Int? = null,
    val buttonTextColor: Int? = null,
    val buttonAnimate: Boolean = false,
    val buttonAnimateColor: Int? = null,
    val buttonAnimateTimeSec: Int? = null,
    val priceTransparency: Int? = null,
    val priceSize: Float? = null,
    val closeCrossTimeSec: Int? = null,
    val closeCrossTransparency: Int? = null,
    val closeCrossSizePercent: Float? = null,
    val showNoPayment: Boolean? = null,
    val noPaymentText: String? = null,
    val bottomTextTransparency: Int? = null,
)
