/*
 * Enumerates product periods; constant names are lowercase, as their name strings will be.
 */
package shared.onboardPaywall.data

enum class ProductPeriod {
    forever, year, month, week
}
