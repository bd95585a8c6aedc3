/*
 * Base class for the onboarding pager pages. The host passes state, data, theme and an event
 * handler through the setters. Each setter except the one for the event handler stores the value
 * and then calls an abstract hook, so the subclass can redraw. The pager reports animation states,
 * which are reduced to a shown flag that fires onShow or onHide only when it changes. canClick
 * combines that flag with the pager's input block, and release drops the held references.
 */
package app.ui.soundbooster_themed_onboard_paywall.onboardPages

import android.view.View
import app.ui.soundbooster_themed_onboard_paywall.OnboardPaywallTheme
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardState
import shared.viewsUi.pager.AnimState
import shared.viewsUi.pager.Pager
import shared.viewsUi.pager.PagerPage

abstract class Page : PagerPage {

    abstract override val view: View
    override var pager: Pager? = null
    protected var state: OnboardState? = null
        private set
    protected var data: OnboardData? = null
        private set
    protected var eventHandler: ((OnboardEvent) -> Unit)? = null
        private set
    protected var theme: OnboardPaywallTheme? = null
        private set

    protected var isVideoButton: Boolean = false
        private set

    protected var showed: Boolean = false

    fun setState(newState: OnboardState?) {
        state = newState
        // The current flag is the fallback, so a state whose other lacks the key keeps the
        // previous value. A null state or a null other leaves the flag unchanged.
        newState?.other?.let { isVideoButton = it.getBoolean("isVideoButton", isVideoButton) }
        onNewState()
    }
    protected abstract fun onNewState()

    fun setData(newData: OnboardData?) {
        data = newData
        onNewData()
    }
    protected abstract fun onNewData()

    fun setEventHandler(newEventHandler: ((OnboardEvent) -> Unit)?) {
        eventHandler = newEventHandler
    }

    fun setTheme(newTheme: OnboardPaywallTheme) {
        theme = newTheme
        onNewTheme()
    }
    protected abstract fun onNewTheme()

    /**
     * A null pager counts as not blocked because null != true, but the page must still be shown.
     */
    protected fun canClick(): Boolean = pager?.isInputBlock != true && showed

    //region  Override PagerPage

    override fun animStateUpdated(newAnimState: AnimState) {
        // Showing and showed both count as shown, so moving from showing to showed does not fire
        // onShow a second time.
        val newShow = newAnimState == AnimState.showing || newAnimState == AnimState.showed
        if (showed != newShow) {
            showed = newShow
            if (showed) onShow()
            else onHide()
        }
    }
    protected abstract fun onShow()
    protected abstract fun onHide()

    /**
     * showed and isVideoButton are not reset here.
     */
    override fun release() {
        data = null
        state = null
        theme = null
        pager = null
        eventHandler = null
    }

    //endregion
}
