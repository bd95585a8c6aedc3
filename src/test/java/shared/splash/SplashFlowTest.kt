/*
 * Starts ActivitySplash from fresh process state and follows the main looper's clock to see which
 * screen it opens next. It should open the onboarding paywall on first run and the main screen
 * once the onboarding preferences hold isDone. If the splash is stopped before the flow ends, it
 * should open nothing.
 */
package shared.splash

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.startLikeANewProcess
import app.ui.activity.ActivityMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shared.onboardPaywall.ui.activity.ActivityOnboardPaywall
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = startLikeANewProcess()

    /** Starts the launcher splash and runs the app's clock until it starts the next screen (up to [ms]). */
    private fun splashLeadsTo(ms: Long = 12_000): Intent? {
        val splash = Robolectric.buildActivity(ActivitySplash::class.java).setup().get()
        // Steps 100 ms at a time and checks the activity's and the application's started intents
        // after each step, so the first screen started is returned. The 12 000 ms default gives
        // 120 steps.
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (shadowOf(splash).nextStartedActivity ?: shadowOf(app).nextStartedActivity)?.let { return it }
        }
        return null
    }

    @Test
    fun firstRunGoesThroughConsentToTheOnboardingPaywall() {
        assertEquals(ActivityOnboardPaywall::class.java.name, splashLeadsTo()?.component?.className)
    }

    @Test
    fun returningUserGoesToMain() {
        // commit writes synchronously, so the flag is in place before the splash reads it.
        app.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("isDone", true).commit()
        assertEquals(ActivityMain::class.java.name, splashLeadsTo()?.component?.className)
    }

    @Test
    fun goingToTheBackgroundCancelsTheFlow() {
        val controller = Robolectric.buildActivity(ActivitySplash::class.java).create().start()
        controller.stop()   // the user leaves before consent has answered
        // Waits the same 12 s that splashLeadsTo allows the other flows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        assertNull(shadowOf(controller.get()).nextStartedActivity ?: shadowOf(app).nextStartedActivity)
        // The stopped splash is expected to finish itself rather than stay behind.
        assertTrue(controller.get().isFinishing)
    }
}
