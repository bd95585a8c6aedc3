/*
 * Defines two activities that hold the shared session the way the launcher and the main screen do,
 * and checks how SharedApp.session drives a Session tree through them. LauncherHolder adds itself
 * with the flag set to true and removes itself in onDestroy; ScreenHolder registers with its
 * lifecycle. The tests expect only a holder added with that flag to create the session. Callbacks
 * reach the root before its children, in the order the children were connected. The instance is
 * destroyed and cleared once the last holder is gone.
 */
package shared.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.SharedApp

/** Holds the session as the launcher does. */
class LauncherHolder : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SharedApp.session.addHolder(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        SharedApp.session.removeHolder(this)
    }
}

/** Holds the session as the main screen does. */
class ScreenHolder : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering the lifecycle lets the session drop this holder when the activity is
        // destroyed, which is why there is no onDestroy override.
        SharedApp.session.addHolderWithLifecycle(this, lifecycle)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionHoldersTest {

    private val calls = mutableListOf<String>()

    private inner class Recording(val name: String) : Session() {
        override fun onCreate() { calls += "$name.create" }
        override fun firstInActivity(activity: Activity) { calls += "$name.first" }
        override fun inActivity(activity: Activity) { calls += "$name.in" }
        override fun onDestroy() { calls += "$name.destroy" }
    }

    @Test
    fun callbacksReachTheChildrenInOrderUntilTheLastHolderIsDestroyed() {
        // The factory builds a root with two children, and each callback is expected on root, then
        // a, then b.
        SharedApp.session.factory = {
            Recording("root").apply { connectSession(Recording("a")); connectSession(Recording("b")) }
        }
        val splash = Robolectric.buildActivity(LauncherHolder::class.java).create()
        val main = Robolectric.buildActivity(ScreenHolder::class.java).create()
        splash.destroy()
        // Each holder adds an "in" round: splash, main, and main again after recreate, three
        // rounds in all. "first" runs only once, for the first holder.
        main.recreate()
        main.destroy()

        assertEquals(
            listOf(
                "root.create", "a.create", "b.create", "root.first", "a.first", "b.first",
                "root.in", "a.in", "b.in", "root.in", "a.in", "b.in",
                "root.in", "a.in", "b.in", "root.destroy", "a.destroy", "b.destroy",
            ),
            calls
        )
        // Destroying the last holder destroys the whole tree and clears inst.
        assertNull(SharedApp.session.inst)
    }

    @Test
    fun aHolderThatMayNotCreateTheSessionIsFinished() {
        SharedApp.session.factory = { Recording("root") }
        val main = Robolectric.buildActivity(ScreenHolder::class.java).create().get()

        assertTrue(main.isFinishing)
        assertNull(SharedApp.session.inst)
        // No callback ran, so the session was never created.
        assertEquals(emptyList<String>(), calls)
    }
}
