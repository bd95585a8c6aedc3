/*
 * Empty sealed marker type that paywall event classes, such as PaywallEvents, implement.
 */
package shared.onboardPaywall.ui.paywall

sealed interface PaywallEvent {

}
