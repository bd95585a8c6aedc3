/*
 * Drives the main screen through Robolectric and checks what a user would see: the spectrum
 * meters, the side drawer and its back handling, the share and store links, and the rate dialog.
 * Each test first calls startLikeANewProcess and resetBooster so that state from an earlier test
 * does not carry over. It then works inside withMain, which hands over the running main activity.
 * Time moves only when the main looper is idled, so each step that posts work is followed by an
 * idle call before its result is checked.
 */
package app.ui.activity

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.core.view.GravityCompat
import org.robolectric.RuntimeEnvironment
import app.idleUntil
import app.resetBooster
import app.startLikeANewProcess
import app.withMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ActivityMainTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        startLikeANewProcess()
        resetBooster()
    }

    @Test
    fun metersMoveWhileMusicPlaysAndTheSpectrumSwitchStopsThem() {
        // Marking music as active is what gives the meters a level. idleUntil then waits for the
        // left meter to move, which proves the spectrum is running before it is switched off.
        shadowOf(ctx.getSystemService(AudioManager::class.java)).setIsMusicActive(true)
        withMain { main ->
            idleUntil { main.binding.visLeft.progress > 0f }
            assertTrue(main.binding.switchSpectrum.isChecked)
            main.binding.menuButtonSpectrum.performClick()
            // 200 ms lets the click's posted work run. After it the switch is off and the left
            // meter is back at exactly zero.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            assertFalse(main.binding.switchSpectrum.isChecked)
            assertEquals(0f, main.binding.visLeft.progress, 0f)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the playback poll keeps the choice
            assertFalse(main.binding.switchSpectrum.isChecked)
        }
    }

    @Test
    fun sideMenuOpensClosesOnBackAndSharesTheApp() = withMain { main ->
        val drawer = main.binding.drawerLayout
        main.binding.buttonSidemenu.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll() // Robolectric draws nothing, so the slide is settled here
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        main.onBackPressed() // the system's back key (the dispatcher's fallback skips the override)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        // isFinishing staying false shows that back only closed the drawer and did not leave the
        // screen.
        assertFalse(main.isFinishing)

        assertEquals("1.11.6", main.binding.textVersion.text.toString())
        main.binding.menuButtonShare.performClick()
        // The share button starts a chooser that wraps a send intent, read from the shadow's queue
        // of started activities.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)
        main.binding.buttonApp.performClick()
        assertEquals("market://details?id=com.example.voicechanger", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun sideMenuRateShowsTheRateDialog() = withMain { main ->
        main.binding.menuButtonRate.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
