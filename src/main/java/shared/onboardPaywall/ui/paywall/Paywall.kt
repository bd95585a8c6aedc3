/*
 * Declares a contract for receiving a paywall's source and type as plain strings.
 */
package shared.onboardPaywall.ui.paywall

interface Paywall {
    fun setPaywallSource(source: String)
    fun setPaywallType(type: String)
}
