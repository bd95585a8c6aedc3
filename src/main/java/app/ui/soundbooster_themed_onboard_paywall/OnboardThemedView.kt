/*
 * A full-screen onboarding view that shows four pages through a Pager and hands its event handler,
 * state and data to each page when the page is created and again whenever they change. All setup
 * happens in init, and only when the context is an Activity that is not finishing or destroyed;
 * otherwise no pager or pages exist. setState moves the pager to state.page on the next frame.
 * setData and show re-run updateViewsFromData, which can auto-continue past page 0 and refreshes
 * the close button. The owner's onDestroy calls release, which drops data, handler, pager and
 * pages.
 */
package app.ui.soundbooster_themed_onboard_paywall

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.R
import app.databinding.OnboardSoundboosterThemedBinding
import app.ui.OnboardPaywallViewUtils
import app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page
import app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page0Accept
import app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page1
import app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page2
import app.ui.soundbooster_themed_onboard_paywall.onboardPages.Page3

import shared.onboardPaywall.data.OnboardData
import shared.onboardPaywall.ui.onboard.OnboardEvent
import shared.onboardPaywall.ui.onboard.OnboardEvents
import shared.onboardPaywall.ui.onboard.OnboardState
import shared.onboardPaywall.ui.onboard.base.OnboardViewBase
import shared.viewsUi.gone
import shared.viewsUi.invisible
import shared.viewsUi.onClick
import shared.viewsUi.setNavBarLightFG
import shared.viewsUi.setStatusBarLightFG
import shared.viewsUi.setVisible
import shared.viewsUi.visible
import shared.viewsUi.pager.PagerListener
import shared.viewsUi.pager.PagerPageWrapper
import shared.viewsUi.pager.Pager
import shared.viewsUi.pager.SmoothPagerAnimator

class OnboardThemedView(context: Context) : FrameLayout(context), OnboardViewBase,
    DefaultLifecycleObserver {

    /**
     * Default theme that init binds; the secondary constructor swaps it one frame later, and pages
     * built before that keep whatever updatePage gave them.
     */
    var theme: OnboardPaywallTheme = OnboardPaywallTheme()
    val binding: OnboardSoundboosterThemedBinding =
        OnboardSoundboosterThemedBinding.inflate(LayoutInflater.from(context), this, true)

    val onboardPaywallViewUtils: OnboardPaywallViewUtils = OnboardPaywallViewUtils(this)


    private var data: OnboardData? = null
    private var eventHandler: ((OnboardEvent) -> Unit)? = null
    private var state: OnboardState = OnboardState()
    /**
     * -1 means no page reached yet, which keeps the close button hidden.
     */
    var currentPage: Int = -1


    /**
     * Filled only as the pager wrappers build their pages, so forEach calls made earlier reach
     * nothing; late pages catch up through updatePage.
     */
    private val onboardPages: MutableList<Page> = mutableListOf()


    var pager: Pager? = null
        private set

    override fun setEventHandler(newEventHandler: ((OnboardEvent) -> Unit)?) {
        eventHandler = newEventHandler
        onboardPages.forEach { it.setEventHandler(eventHandler) }
    }

    override fun setState(newState: OnboardState) {
        state = newState
        onboardPages.forEach { it.setState(state) }
        // Posted so the move runs after the current frame, with ignoreCurrentTransition set to
        // true.
        post { toPage(state.page, true) }
    }

    override fun setData(newData: OnboardData?) {
        data = newData
        onboardPages.forEach { it.setData(data) }
        post {
            updateViewsFromData()
        }
    }

    fun toPage(page: Int, ignoreCurrentTransition: Boolean = false) {
        // currentPage changes only when the pager does not refuse; with no pager the null result
        // is not false, so currentPage still updates.
        if (pager?.tryToPage(page, ignoreCurrentTransition) == false) return
        currentPage = page
    }


    init {
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            binding.theme = theme

            pager = Pager().apply {
                animator = SmoothPagerAnimator().apply {
                    translationXY = false
                    hideDurationMs = 200
                    showDurationMs = 700
                    showDelayMs = 150
                    inputBlockDurationMs = 200
                }

                addListener(object : PagerListener {
                    override fun onToPagePre(page: Int) {
                        super.onToPagePre(page)
                    }
                    override fun onToPage(page: Int) {
                        post {
                            updateCloseVisible()
                        }
                    }
                    // Running past the last page sends the same SkipOnboard event as the close
                    // button.
                    override fun onEnd() {
                        eventHandler?.invoke(OnboardEvents.SkipOnboard)
                    }
                })
            }

            // Each wrapper gets a factory lambda that builds its page through addOnboardPage, so
            // page setup is deferred to the wrapper; the list order 0..3 is the pager's page
            // order.
            binding.pages.let { pages ->
                listOf(
                    PagerPageWrapper(context, page = { addOnboardPage(Page0Accept(context)) }),
                    PagerPageWrapper(context, page = { addOnboardPage(Page1(context)) }),
                    PagerPageWrapper(context, page = { addOnboardPage(Page2(context)) }),
                    PagerPageWrapper(context, page = { addOnboardPage(Page3(context)) }),
                ).forEach { pageView ->
                    pageView.gone()
                    pager?.addPage(pageView)
                    pages.addView(pageView)
                }
            }

            binding.buttonClose.onClick {
                eventHandler?.invoke(OnboardEvents.SkipOnboard)
            }

            // Backgrounds are mirrored automatically in RTL layouts
            resources.apply {
                listOf(
                    getDrawable(R.drawable.onboard2_th1_bg0),

                    getDrawable(R.drawable.onboard2_th1_bg1),
                    getDrawable(R.drawable.onboard2_th1_bg2),
                    getDrawable(R.drawable.onboard2_th1_bg3),

                    getDrawable(R.drawable.onboard2_th2_bg1),
                    getDrawable(R.drawable.onboard2_th2_bg3),

                    getDrawable(R.drawable.onboard2_th3_bg1),
                    getDrawable(R.drawable.onboard2_th3_bg3),

                    getDrawable(R.drawable.onboard2_th4_bg1),
                    getDrawable(R.drawable.onboard2_th4_bg3),

                    getDrawable(R.drawable.onboard2_th5_bg1),
                    getDrawable(R.drawable.onboard2_th5_bg3),


                    getDrawable(R.drawable.paywall2_th1_bg),
                    getDrawable(R.drawable.paywall2_th2_bg),
                    getDrawable(R.drawable.paywall2_th3_bg),
                    getDrawable(R.drawable.paywall2_th4_bg),
                    getDrawable(R.drawable.paywall2_th5_bg),
                    getDrawable(R.drawable.paywall2_th6_bg),
                ).forEach {
                    it.isAutoMirrored = true
                }
            }


            (context as? LifecycleOwner)?.lifecycle?.addObserver(this)

            // Stays invisible until show() is called.
            invisible()
        }
    }

    /**
     * themeId outside 1..6 keeps the current theme, e.g. 7 leaves the default OnboardPaywallTheme;
     * posted so it runs after init has bound the default.
     */
    constructor(context: Context, themeId: Int = 1) : this(context) {
        post {
            this.theme = when (themeId) {
                1 -> OnboardPaywallTheme1()
                2 -> OnboardPaywallTheme2()
                3 -> OnboardPaywallTheme3()
                4 -> OnboardPaywallTheme4()
                5 -> OnboardPaywallTheme5()
                6 -> OnboardPaywallTheme6()
                else -> this.theme
            }
            binding.theme = this.theme
        }
    }

    override fun show() {
        val activity = context as? Activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.apply {
                setNavBarLightFG(true)
                setStatusBarLightFG(true)
            }
            onboardPaywallViewUtils.show()
            visible()
            post {
                updateViewsFromData()
            }
        }
    }


    override fun hide() {
        onboardPaywallViewUtils.hide()
        invisible()
    }


    /**
     * Generic so the wrapper's lambda gets back the same object; values that are not a Page are
     * returned without being registered.
     */
    private fun <T> addOnboardPage(page: T): T {
        (page as? Page)?.let {
            updatePage(it)
            onboardPages.add(it)
        }
        return page
    }

    /**
     * Pushes the current theme, state, data and handler so a page built late matches what earlier
     * pages already received.
     */
    fun updatePage(page: Page) {
        page.setTheme(theme)
        page.setState(state)
        page.setData(data)
        page.setEventHandler(eventHandler)
    }


    fun updateViewsFromData() {
        if (!onboardPaywallViewUtils.showing) return
        // When the config hides the terms page and the view is still on page 0, Continue is sent
        // to move past it; null data or config never triggers this.
        if (data?.viewConfig?.showTermsPage == false && currentPage == 0) eventHandler?.invoke(
            OnboardEvents.Continue
        )
        updateCloseVisible()
    }

    fun updateCloseVisible() {
        // Shown only on pages 1–3 (1..<4 excludes 4) and unless closeVisible is false; e.g. page 0
        // or -1 hides it, page 2 with null data shows it.
        val visible: Boolean = currentPage in 1..<4 && (data?.viewConfig?.closeVisible != false)
        binding.buttonClose.setVisible(visible)
        // Treated as a percentage: 50 gives alpha 0.5; a null value leaves alpha unchanged.
        data?.viewConfig?.closeCrossTransparency?.let { binding.buttonClose.alpha = it / 100f }
    }

    override fun release() {
        data = null
        eventHandler = null
        pager?.release(true)
        onboardPages.clear()
    }

    /**
     * Reached only when init registered this observer, i.e. the context was a LifecycleOwner.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }
}
