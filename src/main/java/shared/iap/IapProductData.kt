package shared.iap

/**
 * @param subsDuration billing period, ISO 8601 as the store gives it (see the durations below)
 * @param priceAmount in micros
 */
class IapProductData(
    val isSubs: Boolean,
    val subsDuration: String?,
    val price: String?,
    val priceAmount: Long?,
    val currency: String?,
    val trialDurationDays: Int?,
) {
    companion object {
        const val durationWeek = "P1W"
        const val durationMonth = "P1M"
        const val durationYear = "P1Y"
    }
}
