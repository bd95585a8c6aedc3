/*
 * Shows a CustomDialog subclass in a FragmentActivity and checks that its content sits in its root
 * view inside a visible window. It checks that start, dismiss and destroy run in that order, then
 * shows the dialog again after dismissal to check it can be reused.
 */
package shared.viewsUi

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.viewsUi.dialogs.CustomDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomDialogTest {

    @Test
    fun showsItsContentInAWindowAndDismisses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val calls = mutableListOf<String>()
        val dialog = object : CustomDialog() {
            override fun onStart() { calls.add("start") }
            override fun onDismiss() { calls.add("dismiss") }
            override fun onDestroy() { calls.add("destroy") }
        }
        val content = View(activity)
        dialog.setContent(content)
        dialog.tryShow(activity)
        // Showing completes on the main looper, so the looper is idled before the window is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.window!!.decorView.isShown)
        assertEquals(dialog.rootView, content.parent)
        // Only onStart has run while the dialog is showing.
        assertEquals(listOf("start"), calls)

        dialog.tryDismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start", "dismiss", "destroy"), calls)
        assertNull(dialog.window)
        // Dismissal drops both the window and the root view, so the second show must build them
        // again.
        assertNull(dialog.rootView)

        dialog.tryShow(activity)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(dialog.rootView)
    }
}
