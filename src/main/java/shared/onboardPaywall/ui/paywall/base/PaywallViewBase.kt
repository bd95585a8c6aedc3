package shared.onboardPaywall.ui.paywall.base

import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.ui.paywall.PaywallEvent
import shared.onboardPaywall.ui.paywall.PaywallState

/**
 * The view a PaywallFragmentBase hosts: it gets the view model's state and data and sends its
 * events to the handler.
 */
interface PaywallViewBase {
    fun setEventHandler(newEventHandler: ((PaywallEvent) -> Unit)?)
    fun setState(newState: PaywallState)
    fun setData(newData: PaywallData?)
    fun show()
    fun hide()
    fun release()
}
