/*
 * Drives the onboarding and paywall screens end to end under Robolectric. Each test resets process
 * state, opens a LauncherHolder to own the session, and then starts ActivityOnboardPaywall with an
 * intent captured from OnboardsPaywalls. It advances the main looper clock so that delayed work
 * and animations finish. Remote-config test values choose which onboarding or paywall layout
 * appears and how many products it lists. Views are found by walking the decor view tree and
 * keeping only those actually shown, because hidden pages stay attached.
 */
package shared.onboardPaywall

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.AppRC
import app.R
import app.all
import app.startLikeANewProcess
import app.ui.activity.ActivityMain
import app.ui.onboard.Onboard1View
import app.ui.paywall.Paywall1View
import app.ui.soundbooster_themed_onboard_paywall.OnboardThemedView
import app.ui.soundbooster_themed_onboard_paywall.ThemedPaywallView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.onboardPaywall.data.PaywallData
import shared.onboardPaywall.data.PaywallProductData
import shared.onboardPaywall.data.ProductPeriod
import shared.onboardPaywall.ui.PaywallProductView
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall
import shared.session.LauncherHolder

@RunWith(RobolectricTestRunner::class)
class OnboardPaywallTest {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startLikeANewProcess()

    /**
     * Advances the paused main looper by ms and runs every task due in that span; with 0 it runs
     * only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The launcher holds the session first, as in the app; the onboarding may not start one. */
    private fun start(intent: Intent): ActivityOnboardPaywall {
        // setup() takes the holder through create, start and resume, so the session exists before
        // the onboarding activity needs it.
        Robolectric.buildActivity(LauncherHolder::class.java).setup()
        return Robolectric.buildActivity(ActivityOnboardPaywall::class.java, intent).setup().get().also { idle(1000) }
    }

    private fun onboardIntent(): Intent {
        // A bare Activity serves only as the caller. The intent it would start is read back from
        // its shadow instead of being launched.
        val host = Robolectric.buildActivity(Activity::class.java).create().get()
        OnboardsPaywalls.showOnboard(host, isFirst = true)
        return shadowOf(host).nextStartedActivity
    }

    private fun paywallIntent(): Intent {
        OnboardsPaywalls.showPaywall(app)
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Returns the first shown view of type T, matching id unless it is NO_ID. first throws
     * NoSuchElementException when nothing matches, which fails the test.
     */
    private inline fun <reified T : View> Activity.shown(id: Int = View.NO_ID): T =
        window.decorView.all().filterIsInstance<T>().first { it.isShown && (id == View.NO_ID || it.id == id) }

    /** Links on the first page, Continue to the second page, the close cross to the paywall. */
    private fun onboardingPages(displayOnb: String) {
        AppRC.rcShowOnboard.trySetTestValueString("true")
        AppRC.rcOnbScreen.trySetTestValueString(displayOnb)
        val activity = start(onboardIntent())
        // rcOnbScreen decides whether the layout is Onboard1View or OnboardThemedView; page reads
        // currentPage from whichever one is present.
        val onboard = activity.shown<ViewGroup>().all().first { it is Onboard1View || it is OnboardThemedView }
        val page = { (onboard as? Onboard1View)?.currentPage ?: (onboard as OnboardThemedView).currentPage }
        assertEquals(0, page())

        val subtitle = activity.shown<TextView>(R.id.subtitle)
        // The subtitle must carry exactly two link spans, and clicking each one must start an
        // ACTION_VIEW intent.
        val links = (subtitle.text as Spanned).getSpans(0, subtitle.text.length, ClickableSpan::class.java)
        assertEquals(2, links.size)
        links.forEach {
            it.onClick(subtitle)
            idle()
            assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity?.action)
        }

        activity.shown<View>(R.id.buttonContinue).performClick()
        idle(1000)
        assertEquals(1, page())

        activity.shown<View>(R.id.buttonClose).performClick()
        idle(1000)
        // After the cross is clicked, the onboarding view is hidden and a ThemedPaywallView must
        // be shown in the same activity; shown throws if it is not.
        assertFalse(onboard.isShown)
        activity.shown<ThemedPaywallView>()
    }

    @Test
    fun firstRunPaywallCloseLeadsToMainWithTheDoneFlag() {
        val activity = start(onboardIntent())
        activity.shown<View>(R.id.buttonClose).performClick()
        idle(1000)
        // The next screen may be started from the activity or from the application context, so
        // both shadows are checked.
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(ActivityMain::class.java.name, next?.component?.className)
        // Closing the first-run paywall must store isDone in the onboarding preferences.
        // SplashFlowTest sets this same flag to act as a returning user.
        assertTrue(app.getSharedPreferences("onboarding", 0).getBoolean("isDone", false))
    }

    @Test
    fun onboarding1PagesLinksAndCloseCross() = onboardingPages("1")

    @Test
    fun themedOnboardingPagesLinksAndCloseCross() = onboardingPages("2")

    @Test
    fun productsThatArriveAfterThePaywallShowsAreListed() {
        // There is no onboarding activity here. Each paywall view is set as content directly and
        // receives its data only after show, as when products arrive late.
        val activity = Robolectric.buildActivity(LauncherHolder::class.java).setup().get()
        val product = PaywallProductData("week", "$1.99", 1.99, "USD", ProductPeriod.week)
        for (view in listOf(Paywall1View(activity), ThemedPaywallView(activity))) {
            activity.setContentView(view)
            view.show()
            idle(100)
            view.setData(PaywallData("paywall", 1, "portrait", products = listOf(product)))
            idle(100)
            // setData must fill product0Button's text even though show ran earlier with no
            // products.
            assertTrue(activity.shown<PaywallProductView>(R.id.product0Button).productTextView!!.text.isNotEmpty())
        }
    }

    @Test
    fun paywallsListProductsWithSelection() {
        // With three products, the paywall uses the product3_* buttons checked below.
        AppRC.rcPaywallProductsCount.trySetTestValueString("3")
        for ((displaySub, type) in listOf("1" to Paywall1View::class.java, "2" to ThemedPaywallView::class.java)) {
            AppRC.rcSubScreen.trySetTestValueString(displaySub)
            val activity = start(paywallIntent())
            // Idles a further 3 s, on top of the 1 s in start, before the product rows are read.
            idle(3000)
            activity.window.decorView.all().first { type.isInstance(it) && it.isShown }
            val products = listOf(R.id.product3_1Button, R.id.product3_2Button, R.id.product3_3Button)
                .map { activity.shown<PaywallProductView>(it) }
            products.forEach { assertTrue(it.productTextView!!.text.isNotEmpty()) }
            // The first product starts out selected. Clicking the second row's productButton moves
            // the selection to that row alone.
            assertEquals(listOf(true, false, false), products.map { it.selected })

            products[1].all().first { it.id == R.id.productButton }.performClick()
            idle(100)
            assertEquals(listOf(false, true, false), products.map { it.selected })
            // Finishing the activity lets the next loop pass start a fresh one with the other
            // layout.
            activity.finish()
        }
    }
}
