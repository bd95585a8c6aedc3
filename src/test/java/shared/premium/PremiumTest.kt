/*
 * Checks Premium's stored state and its listeners. setPremium tells each registered listener once
 * per real change, and the state survives a second call to Premium.first, which loads it again.
 */
package shared.premium

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PremiumTest {

    @Test
    fun aPurchaseTellsTheListenersAndIsStillThereAfterAReload() {
        val context = RuntimeEnvironment.getApplication()
        Premium.first(context)
        assertFalse(Premium.isPremium())
        val heard = mutableListOf<Pair<Boolean, Boolean>>()
        val listener = object : PremiumListener {
            override fun onPremiumChanged(isPremium: Boolean, isPremiumForTime: Boolean) {
                heard += isPremium to isPremiumForTime
            }
        }
        Premium.addListener(listener)
        Premium.setPremium(true, isPremiumForTime = true)
        // Repeating the same values must not notify again, so heard is expected to hold a single
        // entry.
        Premium.setPremium(true, isPremiumForTime = true)
        Premium.removeListener(listener)

        Premium.first(context)
        assertTrue(Premium.isPremium())
        assertEquals(listOf(true to true), heard)
        // Resets the stored state so later tests start without premium.
        Premium.setPremium(false)
    }
}
