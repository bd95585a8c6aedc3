/*
 * Checks Pager with two lazily built pages. PagerPageWrapper calls its factory only when its page
 * is first shown. The pager reports pre and to events around each change, blocks further input
 * while a SmoothPagerAnimator transition runs, and reports end when asked for a page past the
 * last. TestPage records each AnimState it is given, so the order of show and hide states can be
 * compared after the looper runs the animations.
 */
package shared.viewsUi

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shared.viewsUi.pager.AnimState
import shared.viewsUi.pager.Pager
import shared.viewsUi.pager.PagerListener
import shared.viewsUi.pager.PagerPage
import shared.viewsUi.pager.PagerPageWrapper
import shared.viewsUi.pager.SmoothPagerAnimator
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PagerTest {

    /**
     * A minimal PagerPage whose pager field is expected to be set by the pager once the page is
     * built.
     */
    private class TestPage(override val view: View) : PagerPage {
        override var pager: Pager? = null
        val states = mutableListOf<AnimState>()
        override fun animStateUpdated(newAnimState: AnimState) { states.add(newAnimState) }
    }

    @Test
    fun pagesChangeWithEventsBlockInputDuringTransitionAndEndPastTheLast() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        val events = mutableListOf<String>()
        val built = mutableListOf<TestPage>()
        val pager = Pager().apply {
            // Pages show in 100 ms but input stays blocked for 200 ms; the 500 ms idles below
            // cover both.
            animator = SmoothPagerAnimator().apply { showDurationMs = 100; inputBlockDurationMs = 200 }
            addListener(object : PagerListener {
                override fun onToPagePre(page: Int) { events.add("pre$page") }
                override fun onToPage(page: Int) { events.add("to$page") }
                override fun onEnd() { events.add("end") }
            })
        }
        val wrappers = List(2) {
            PagerPageWrapper(activity) { TestPage(View(activity)).also { built.add(it) } }.also {
                // Each wrapper starts gone and is attached both to the pager and to the layout.
                it.gone(); pager.addPage(it); root.addView(it)
            }
        }
        // No page is built until it is first shown.
        assertTrue(built.isEmpty())

        assertTrue(pager.tryToPage(0))
        assertEquals(listOf("pre0", "to0"), events)
        assertEquals(View.VISIBLE, wrappers[0].visibility)
        assertEquals(pager, built[0].pager)
        assertTrue(pager.isInputBlock)
        // Blocked input refuses the next change while the first transition runs.
        assertFalse(pager.tryToPage(1))

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(listOf(AnimState.showing, AnimState.showed), built[0].states)
        assertFalse(pager.isInputBlock)

        assertTrue(pager.tryToPage(1))
        // ignoreCurrentTransition lets a change start during a running one. Going 1, 0, 1 gives
        // page 1 the states showing, hiding, showing, showed, and leaves page 0 hidden and gone.
        assertTrue(pager.tryToPage(0, ignoreCurrentTransition = true))
        assertTrue(pager.tryToPage(1, ignoreCurrentTransition = true))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.GONE, wrappers[0].visibility)
        assertEquals(AnimState.hidden, built[0].states.last())
        assertEquals(listOf(AnimState.showing, AnimState.hiding, AnimState.showing, AnimState.showed), built[1].states)
        // Switching back and forth reuses the two pages instead of building more.
        assertEquals(2, built.size)

        // Asking for page 2 of two is refused; it fires end and leaves currentPage at 1.
        assertFalse(pager.tryToPage(2))
        assertEquals("end", events.last())
        assertEquals(1, pager.currentPage)
    }
}
