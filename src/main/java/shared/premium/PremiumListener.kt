/*
 * Callback for premium status changes; its only method does nothing by default.
 */
package shared.premium

interface PremiumListener {
    fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {}
}
