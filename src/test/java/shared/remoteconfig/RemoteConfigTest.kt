/*
 * Runs AppRC's session callbacks against a FragmentActivity and checks that each value reads its
 * default after the fetch until a test value overrides it. Overrides go through the RemoteConfig
 * value found by key and show up in the matching AppRC property. A value that does not parse is
 * refused, and the default returns.
 */
package shared.remoteconfig

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.AppRC
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigTest {

    @Test
    fun valuesKeepTheirDefaultsAfterAFetchUntilATestValueIsSet() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val rc = AppRC(activity.applicationContext)
        rc.onCreate()
        rc.firstInActivity(activity)
        // Runs whatever firstInActivity posted to the main looper before the fetched state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(RemoteConfig.isFetched())
        assertEquals(2, AppRC.rcSubScreen.get())
        assertEquals(14f, AppRC.rcPaywallPriceSize.get())
        assertNull(AppRC.onboardPaywallTexts)

        val texts = RemoteConfig.getValueByKey("onboard_paywall_texts")!!
        assertTrue(texts.trySetTestValueString("""{"en": {"title": "Louder"}, "de": {"title": "Lauter"}}"""))
        assertEquals("Lauter", AppRC.onboardPaywallTexts!!.getString("title", "de"))
        assertNull(AppRC.onboardPaywallTexts!!.getString("button", "en"))

        val subScreen = RemoteConfig.getValueByKey("display_sub")!!
        assertTrue(subScreen.trySetTestValueString("3"))
        assertEquals(3, AppRC.rcSubScreen.get())
        // An unparsable integer is refused and also drops the earlier 3, so display_sub falls back
        // to 2.
        assertFalse(subScreen.trySetTestValueString("three"))
        assertEquals(2, AppRC.rcSubScreen.get())

        // null is refused too, and it removes the texts override.
        assertFalse(texts.trySetTestValueString(null))
        assertNull(AppRC.onboardPaywallTexts)
        rc.onDestroy()
        // onDestroy resets the fetched flag.
        assertFalse(RemoteConfig.isFetched())
    }
}
