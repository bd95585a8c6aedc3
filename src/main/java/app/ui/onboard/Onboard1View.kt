/*
 * Hosts a three-page onboarding pager inside a FrameLayout and relays state, data and an event
 * handler to its pages. Each page is created by a lambda given to PagerPageWrapper, and
 * addOnboardPage hands it the values stored at that moment. It also records the page so later
 * setState, setData and setEventHandler calls reach it. Page jumps and view refreshes are deferred
 * with post. Leaving the pager at its end or tapping close sends SkipOnboard, and owner
 * destruction triggers release.
 */
package app.ui.onboard

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.databinding.Onboard1Binding
import app.ui.OnboardPaywallViewUtils
import app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page
import app.ui.onboard.pages.Page0Accept
import app.ui.onboard.pages.Page1
import app.ui.onboard.pages.Page2
import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.onboardPaywall.ui.onboard.OnboardState
import shared.onboardPaywall.ui.onboard.base.OnboardViewBase
import shared.viewsUi.gone
import shared.viewsUi.invisible
import shared.viewsUi.onClick
import shared.viewsUi.pager.PagerListener
import shared.viewsUi.pager.PagerPageWrapper
import shared.viewsUi.pager.Pager
import shared.viewsUi.pager.SmoothPagerAnimator
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.setVisible
import shared.viewsUi.visible

class Onboard1View(context: Context) : FrameLayout(context), OnboardViewBase, DefaultLifecycleObserver {

    val binding: Onboard1Binding = Onboard1Binding.inflate(LayoutInflater.from(context), this, true)

    val onboardPaywallViewUtils = OnboardPaywallViewUtils(this)

    /**
     * While null, every event (skip, continue) is silently dropped.
     */
    private var eventHandler: ((event: OnboardEvent) -> Unit)? = null

    var pager: Pager? = null
        private set

    private var state = OnboardState()
    private var data: OnboardData? = null

    /**
     * -1 means no page has been reached yet, which keeps the close button hidden.
     */
    var currentPage = -1

    private val onboardPages = mutableListOf<Page>()

    /**
     * Generic so the wrapper lambda gets the page back unchanged; only Page instances are synced
     * and tracked.
     */
    private fun <T> addOnboardPage(page: T): T {
        if (page is Page) {
            updatePage(page)
            onboardPages.add(page)
        }
        return page
    }

    fun updatePage(page: Page) {
        page.setState(state)
        page.setData(data)
        page.setEventHandler(eventHandler)
    }

    /**
     * Setup runs only for a live Activity context; otherwise pager stays null, no pages or
     * listeners exist and toPage merely records currentPage.
     */
    init {
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            pager = Pager()

            pager?.apply {
                animator = SmoothPagerAnimator().apply {
                    translationXY = false
                    hideDurationMs = 200
                    showDurationMs = 700
                    showDelayMs = 150
                    inputBlockDurationMs = 200
                }
                addListener(object : PagerListener {
                    override fun onToPage(page: Int) {
                        // If onToPage fires inside tryToPage, currentPage is assigned only
                        // afterwards in toPage, so deferring lets the close check read the new
                        // index.
                        post {
                            updateCloseVisible()
                        }
                    }

                    // Running past the last page is handled exactly like the close button.
                    override fun onEnd() {
                        eventHandler?.let {
                            it(OnboardEvents.SkipOnboard)
                        }
                    }
                })
            }

            mutableListOf(PagerPageWrapper(context) {
                addOnboardPage(Page0Accept(context))
            }, PagerPageWrapper(context) {
                addOnboardPage(Page1(context))
            }, PagerPageWrapper(context) {
                addOnboardPage(Page2(context))
            }).onEach { page ->
                page.gone()
                pager?.addPage(page)
                binding.pages.addView(page)
            }

            binding.buttonClose.onClick {
                eventHandler?.let {
                    it(OnboardEvents.SkipOnboard)
                }
            }

            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)

            // Stays invisible until show() is called.
            invisible()
        }
    }

    override fun setEventHandler(newEventHandler: ((event: OnboardEvent) -> Unit)?) {
        eventHandler = newEventHandler
        onboardPages.forEach {
            it.setEventHandler(eventHandler)
        }
    }

    /**
     * Existing pages get the state immediately, while the page jump is deferred to the next
     * message.
     */
    override fun setState(newState: OnboardState) {
        state = newState
        onboardPages.forEach {
            it.setState(state)
        }

        post {
            toPage(state.page, true) // если уже на другой странице, то перемотаю сюда
        }
    }

    override fun setData(newData: OnboardData?) {
        data = newData
        onboardPages.forEach {
            it.setData(data)
        }
        post {
            updateViewsFromData()
        }
    }

    /**
     * If a pager exists and refuses the jump, currentPage keeps its old value; without a pager the
     * index is stored unconditionally.
     */
    fun toPage(page: Int, ignoreCurrentTransition: Boolean = false) {
        pager?.let {
            if (!it.tryToPage(page, ignoreCurrentTransition)) {
                return
            }
        }

        currentPage = page
    }

    /**
     * Does nothing for a finishing or destroyed activity; otherwise switches the bars to light
     * foreground before becoming visible.
     */
    override fun show() {
        val activity = context as? Activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        activity.setNavBarLightFG(true)
        activity.setStatusBarLightFG(true)

        onboardPaywallViewUtils.show()

        visible()

        post {
            updateViewsFromData()
        }
    }

    override fun hide() {
        onboardPaywallViewUtils.hide()
        invisible()
    }

    fun updateViewsFromData() {
        // Skipped while hidden, so data arriving early is applied by the refresh posted from
        // show().
        if (!onboardPaywallViewUtils.showing) return
        // Only an explicit false skips the terms page; null data or a null flag keeps it. On page
        // 0 this sends Continue.
        if (data?.viewConfig?.showTermsPage == false) {
            if (currentPage == 0) {
                eventHandler?.let {
                    it(OnboardEvents.Continue)
                }
            }
        }
        updateCloseVisible()
    }

    fun updateCloseVisible(){
        // E.g. currentPage 1 with closeVisible null shows the button, while page 0 or -1 hides it.
        binding.buttonClose.setVisible(currentPage in 1..3 && data?.viewConfig?.closeVisible != false)
        data?.viewConfig?.closeCrossTransparency?.let{
            // The value is read as a percentage: 40 gives alpha 0.4.
            binding.buttonClose.alpha = (it / 100f)
        }
    }

    override fun release() {
        data = null
        eventHandler = null
        pager?.release(true)
        // Clearing the list stops later setters from reaching the pages.
        onboardPages.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }
}
