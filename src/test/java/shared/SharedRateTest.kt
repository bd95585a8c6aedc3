/*
 * Drives the rate dialogs through SharedRate's static entry points on a plain AppCompatActivity.
 * It covers the page flow from yes or no to stars, then to the store or a feedback mail; each
 * numbered dialog layout; the place-based callback; and the timed auto-show. setUp installs an
 * AppInterface and creates the engine in SharedRate.inst. tearDown releases the engine and clears
 * every remote-config test override, because those values sit on SharedRate itself. Dialog clicks
 * are followed by a looper idle, while the delay tests sleep in real time.
 */
package shared

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.RatesViewsRepo
import app.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.ads.Ads

/** The rate dialogs as the screens call SharedRate (the engine the session's AppRate creates). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedRateTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Before
    fun setUp() {
        // The app's part of SharedApp that the rate engine reads (App.onCreate fills it in the app).
        SharedApp.appInterface = object : AppInterface {
            override fun isDebug() = false
            override val isBannedCurrency = false
            override val firebaseAnalytics = null
            override fun withOnboardShowReady(onReady: () -> Unit) = onReady()
            override fun showMainActivity(activity: Activity, extras: Bundle?) {}
        }
        startEngine()
    }

    // What the session's AppRate does on create and on destroy (AppRate joins the build with App).
    private fun startEngine() {
        // Replacing inst with a new engine is how the auto-show test simulates a later session.
        SharedRate.inst = SharedRate(app, RatesViewsRepo())
    }

    private fun stopEngine() {
        SharedRate.inst?.release()
        // Leaving inst null gives the no-engine case that the place test checks.
        SharedRate.inst = null
    }

    @After
    fun tearDown() {
        stopEngine()
        with(SharedRate) {
            listOf(rcRatePlace, rcRateScreenView, rcRateFirstDelaySec, rcRateSecondDelaySec, rcRateAdsDelaySec)
                .forEach { it.trySetTestValueString(null) }
        }
    }

    private fun idle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun dialogView(): View? =
        (activity.supportFragmentManager.fragments.firstOrNull() as? DialogFragment)?.dialog?.window?.decorView

    private fun click(id: Int) {
        dialogView()!!.findViewById<View>(id).performClick()
        idle()
    }

    private fun shown(id: Int) = dialogView()!!.findViewById<View>(id).visibility == View.VISIBLE

    private fun isRateDone() = app.getSharedPreferences("rate", Context.MODE_PRIVATE).getBoolean("isRateDone", false)

    /** Waits (real time: the engine counts on a java.util.Timer) until a dialog shows; returns the ms waited. */
    private fun waitForDialog(maxMs: Long = 15_000): Long {
        val start = System.currentTimeMillis()
        // Polls in 100 ms steps, and the zero-length idle runs whatever the timer posted to the
        // main looper. The loop stops after maxMs, so a missing dialog shows up as a failed
        // assertion on the waited time rather than a hang.
        while (dialogView() == null && System.currentTimeMillis() - start < maxMs) {
            Thread.sleep(100)
            idle(0)
        }
        return System.currentTimeMillis() - start
    }

    private fun sleepAndIdle(ms: Long) {
        Thread.sleep(ms)
        idle(0)
    }

    @Test
    fun yesLeadsToStarsAndFiveStarsToTheStore() {
        // tryShowRateRightNow skips every delay, and page1 is the first question.
        SharedRate.tryShowRateRightNow(activity)
        idle()
        assertTrue(shown(R.id.page1))

        click(R.id.buttonYes)
        assertTrue(shown(R.id.page2))
        click(R.id.star5)
        // Five stars reveal the store button. Tapping it opens the store link for the app's
        // package, records the rating as done and closes the dialog.
        click(R.id.buttonRateInStore)

        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertTrue(isRateDone())
        assertNull(dialogView())
    }

    @Test
    fun fewStarsOrNoLeadToTheFeedbackPageAndMail() {
        SharedRate.tryShowRateRightNow(activity)
        idle()
        click(R.id.buttonYes)
        click(R.id.star3)
        // Three stars hide the store button, so the plain rate button leads to the feedback page.
        // The rating already counts as done at this point.
        assertFalse(shown(R.id.buttonRateInStore))
        click(R.id.buttonRate)
        assertTrue(shown(R.id.page3))
        assertTrue(isRateDone())

        dialogView()!!.findViewById<EditText>(R.id.feedBackEditText).setText("Too quiet")
        click(R.id.buttonSend)
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        // The mail body joins the typed feedback and the chosen star count, so changing either one
        // changes this expected text.
        assertEquals("Too quiet\n\nRate: 3\n", mail.getStringExtra(Intent.EXTRA_TEXT))
        assertNull(dialogView())

        SharedRate.tryShowRateRightNow(activity)
        idle()
        // tryShowRateRightNow opens the dialog again even though isRateDone is already true. No
        // skips the stars and goes straight to page3.
        click(R.id.buttonNo)
        assertTrue(shown(R.id.page3))
    }

    @Test
    fun eachDialogVersionOpensItsOwnLayout() {
        // Versions 1 to 11 each carry a layout tagged "rate" plus the number. Version 1 uses a
        // different close button id from the rest.
        for (n in 1..11) {
            SharedRate.rcRateScreenView.trySetTestValueString("$n")
            SharedRate.tryShowRateRightNow(activity)
            idle()
            assertNotNull("rate_dialog_version $n", dialogView()!!.findViewWithTag<View>("rate$n"))
            click(if (n == 1) R.id.buttonClose1 else R.id.buttonClose)
            assertNull(dialogView())
        }
        // An unknown version shows nothing.
        SharedRate.rcRateScreenView.trySetTestValueString("12")
        SharedRate.tryShowRateRightNow(activity)
        idle()
        assertNull(dialogView())
    }

    @Test
    fun placeStartCallsBackWhetherADialogShowsOrNot() {
        SharedRate.rcRatePlace.trySetTestValueString("start")
        var done = 0

        // No session, so no engine: the caller still goes on.
        stopEngine()
        // With inst null, the done callback still runs once, straight away.
        SharedRate.tryShowByRatePlace("start", activity, { done++ })
        assertEquals(1, done)

        startEngine()
        var showed: Boolean? = null
        // With the engine running, the second callback reports true for a shown dialog. done is
        // held back until the dialog closes, and then counts once more.
        SharedRate.tryShowByRatePlace("start", activity, { done++ }, { showed = it })
        idle()
        assertNotNull(dialogView())
        assertEquals(true, showed)
        assertEquals(1, done)
        click(R.id.buttonClose1)
        assertEquals(2, done)
    }

    @Test
    fun autoShowWaitsTheFirstDelayThenTheSecondDelayInALaterSession() {
        SharedRate.rcRateFirstDelaySec.trySetTestValueString("4")
        SharedRate.rcRateSecondDelaySec.trySetTestValueString("1")

        SharedRate.setActivityForAutoShow(activity)
        // The first delay is 4 s, so the first auto-show arrives no sooner than 4000 ms of real
        // time.
        assertTrue(waitForDialog() >= 4000)
        click(R.id.buttonClose1)

        // A later session: not rated, so it shows again, after the second delay.
        stopEngine()
        startEngine()
        SharedRate.setActivityForAutoShow(activity)
        val waited = waitForDialog()
        // The later session, still not rated, uses the 1 s second delay. The wait therefore falls
        // between 1000 ms and just under 4000 ms, which also rules out the first delay being
        // reused.
        assertTrue(waited in 1000 until 4000)
    }

    @Test
    fun timerPausesDuringAFullscreenAdAndLeavesTheAdsDelayAfterIt() {
        SharedRate.rcRateFirstDelaySec.trySetTestValueString("3")
        SharedRate.rcRateAdsDelaySec.trySetTestValueString("2")

        SharedRate.setActivityForAutoShow(activity)
        // 2.3 s of the 3 s first delay pass before the ad opens. If the 2 s during the ad counted,
        // the dialog would already have appeared.
        sleepAndIdle(2300)
        Ads.onFullscreenShowed()
        sleepAndIdle(2000)
        assertNull(dialogView())

        Ads.onFullscreenClosed()
        // After the ad closes, the 2 s ads delay applies, so the wait is at least 2000 ms.
        assertTrue(waitForDialog() >= 2000)
    }
}
