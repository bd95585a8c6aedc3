/*
 * Checks the skin picker. A free skin is saved to the "APP_THEME" preferences and restarts the
 * main screen in a fresh task with that theme. A skin that needs premium starts some other screen
 * and leaves the stored id at 1. The themes screen is built directly with Robolectric because a
 * started intent is only recorded, not launched.
 */
package app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.TypedValue
import android.widget.ImageButton
import org.robolectric.RuntimeEnvironment
import app.R
import app.resetBooster
import app.withMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityThemesTest {
    /**
     * The tests read the stored id with a default of 1, so a result of 1 after a click means the
     * first skin is still in effect.
     */
    private val skinPrefs = RuntimeEnvironment.getApplication().getSharedPreferences("APP_THEME", 0)

    @Before
    fun reset() = resetBooster()

    @Test
    fun freeSkinIsStoredAndTheMainScreenRestartsWithIt() = withMain { main ->
        main.binding.buttonSkins.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the interstitial is dismissed on the next turn
        assertEquals(ActivityThemes::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val themes = Robolectric.buildActivity(ActivityThemes::class.java).setup().get()
        themes.findViewById<ImageButton>(R.id.skin3button).performClick()
        assertEquals(3, skinPrefs.getInt("currentThemeId", 1))
        assertTrue(themes.isFinishing)
        val restart = shadowOf(themes).nextStartedActivity
        assertEquals(ActivityMain::class.java.name, restart.component!!.className)
        // Clear-task together with new-task replaces the whole back stack, so the old main screen
        // does not stay beneath the restarted one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, restart.flags)

        withMain(restart) { skinned ->
            val light = TypedValue()
            // A nonzero skin_isLight shows that the restarted activity picked up the stored skin's
            // theme.
            skinned.theme.resolveAttribute(R.attr.skin_isLight, light, true)
            assertNotEquals(0, light.data)
        }
    }

    @Test
    fun popularSkinOpensThePaywallWhenNotPremium() = withMain {
        val themes = Robolectric.buildActivity(ActivityThemes::class.java).setup().get()
        themes.findViewById<ImageButton>(R.id.skin2button).performClick()
        assertEquals(1, skinPrefs.getInt("currentThemeId", 1))
        val next = shadowOf(themes).nextStartedActivity
        // The test asserts only that the next screen is not the main one and that the stored id
        // stays at 1.
        assertNotEquals(ActivityMain::class.java.name, next.component!!.className)
    }
}
