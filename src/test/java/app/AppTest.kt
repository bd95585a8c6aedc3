/*
 * Checks that a launcher holder and a screen holder share one session that starts analytics and
 * the remote config fetch. Destroying both holders ends the session and resets the fetched flag.
 * setUp clears any session state that a previous test class left in the JVM.
 */
package app

import android.os.Looper
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shared.remoteconfig.RemoteConfig
import shared.session.LauncherHolder
import shared.session.ScreenHolder

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Before
    fun setUp() = startLikeANewProcess()

    @Test
    fun theApplicationCreatesOneAppSessionThatStartsItsParts() {
        val launcher = Robolectric.buildActivity(LauncherHolder::class.java).setup()
        val session = App.sessionInst()!!
        val screen = Robolectric.buildActivity(ScreenHolder::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The second holder joins the session the first one created instead of making a new one.
        assertSame(session, App.sessionInst())
        assertNotNull(session.firebaseAnalytics)
        assertTrue(RemoteConfig.isFetched())
        launcher.destroy(); screen.destroy()
        assertNull(App.sessionInst())
        assertFalse(RemoteConfig.isFetched())
    }
}
