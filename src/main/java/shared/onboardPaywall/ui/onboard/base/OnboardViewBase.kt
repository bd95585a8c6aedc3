package shared.onboardPaywall.ui.onboard.base

import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardState

/**
 * The view an OnboardFragmentBase hosts: it gets the view model's state and data and sends its
 * events to the handler.
 */
interface OnboardViewBase {
    fun setEventHandler(newEventHandler: ((event: OnboardEvent) -> Unit)?)
    fun setState(newState: OnboardState)
    fun setData(newData: OnboardData?)
    fun show()
    fun hide()
    fun release()
}
