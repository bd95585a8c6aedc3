/*
 * Base for onboarding pages. It stores the state, data and event callback that the owner pushes in
 * through the setters, and turns pager animation states into onShow and onHide calls for
 * subclasses. Each setter stores its value before calling the matching hook, so subclasses read
 * the new value inside onNewState or onNewData. The showed flag and the pager's input block
 * together decide canClick.
 */
package app.ui.onboard.pages

import android.view.View
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardState
import shared.viewsUi.pager.AnimState
import shared.viewsUi.pager.Pager
import shared.viewsUi.pager.PagerPage

abstract class Page : PagerPage {
    override var pager: Pager? = null

    abstract override fun getView(): View

    protected val state: OnboardState?
        get() = stateValue

    private var stateValue: OnboardState? = null

    protected val data: OnboardData?
        get() = dataValue

    private var dataValue: OnboardData? = null

    protected val eventHandler: ((OnboardEvent) -> Unit)?
        get() = eventHandlerValue

    private var eventHandlerValue: ((OnboardEvent) -> Unit)? = null

    /**
     * This changes only in setState, from the "isVideoButton" entry of the state's other. A null
     * state or a null other leaves it as it was.
     */
    protected var isVideoButton = false
        private set

    protected var showed = false

    fun setState(newState: OnboardState?) {
        stateValue = newState
        newState?.other?.let {
            // The current value is passed as the second argument, so an absent entry keeps the
            // earlier flag instead of resetting it.
            isVideoButton = it.getBoolean("isVideoButton", isVideoButton)
        }
        onNewState()
    }

    fun setData(newData: OnboardData?) {
        dataValue = newData
        onNewData()
    }

    fun setEventHandler(newEventHandler: ((OnboardEvent) -> Unit)?) {
        eventHandlerValue = newEventHandler
    }

    protected fun canClick(): Boolean {
        val pager = this.pager
        // Example: with a null pager and showed true this returns true. With a pager whose
        // isInputBlock is true it returns false even while showed.
        return (pager == null || !pager.isInputBlock) && showed
    }

    override fun onAttachedToPager() {
        super.onAttachedToPager()
    }

    override fun onDetachedFromPager() {
        super.onDetachedFromPager()
    }

    override fun animStateUpdated(newAnimState: AnimState) {
        // Both showing and showed count as visible, so onShow fires once when showing starts and
        // not again when showed follows.
        val isShowed = newAnimState == AnimState.showing || newAnimState == AnimState.showed
        // Only a change in visibility fires a callback, so a repeated state calls nothing.
        if (isShowed != this.showed) {
            this.showed = isShowed
            if (isShowed) onShow() else onHide()
        }
    }

    protected abstract fun onShow()

    protected abstract fun onHide()

    protected abstract fun onNewData()

    protected abstract fun onNewTheme()

    protected abstract fun onNewState()

    /**
     * This drops every held reference. The setters can fill them again afterwards.
     */
    override fun release() {
        dataValue = null
        stateValue = null
        pager = null
        eventHandlerValue = null
    }
}
