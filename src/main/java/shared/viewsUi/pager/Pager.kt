package shared.viewsUi.pager

import android.os.SystemClock
import android.view.View

/** A page's place in a page change: showing/hiding while animated, then showed/hidden. */
enum class AnimState { showing, showed, hiding, hidden }

interface PagerListener {
    /** Before a page change to page starts. */
    fun onToPagePre(page: Int) {}

    /** A page change to page has started. */
    fun onToPage(page: Int) {}

    /** A page past the last one was asked for. */
    fun onEnd() {}
}

interface PagerPage {
    val view: View
    var pager: Pager?

    fun onAttachedToPager() {}
    fun onDetachedFromPager() {}
    fun animStateUpdated(newAnimState: AnimState) {}
    fun release() {}
}

/**
 * Shows one of its pages at a time; the views stay where their owner put them and the animator
 * shows and hides them. After a change starts, input is blocked for the animator's
 * inputBlockDurationMs and further changes are refused unless they ignore the transition.
 */
class Pager {

    @JvmField var animator = SmoothPagerAnimator()

    private val pages = mutableListOf<PagerPage>()
    private val listeners = mutableListOf<PagerListener>()
    private var inputBlockUntil = 0L

    var currentPage = -1
        private set

    val isInputBlock: Boolean get() = SystemClock.uptimeMillis() < inputBlockUntil

    fun addPage(page: PagerPage) {
        pages.add(page)
        page.pager = this
        page.onAttachedToPager()
    }

    fun addListener(listener: PagerListener) {
        listeners.add(listener)
    }

    /**
     * Starts the change to page and returns true, or true at once when page is the current one.
     * Refused (false): a negative page, or a change while input is blocked unless
     * ignoreCurrentTransition. A page past the last one calls onEnd and returns false.
     */
    fun tryToPage(page: Int, ignoreCurrentTransition: Boolean = false): Boolean {
        if (page < 0 || (isInputBlock && !ignoreCurrentTransition)) return false
        if (page >= pages.size) {
            listeners.toList().forEach { it.onEnd() }
            return false
        }
        if (page == currentPage) return true
        listeners.toList().forEach { it.onToPagePre(page) }
        val from = pages.getOrNull(currentPage)
        val forward = page > currentPage
        currentPage = page
        inputBlockUntil = SystemClock.uptimeMillis() + animator.inputBlockDurationMs
        from?.let { animator.hide(it, forward) }
        animator.show(pages[page], forward)
        listeners.toList().forEach { it.onToPage(page) }
        return true
    }

    /** Detaches every page (releasing them when releasePages) and drops the listeners. */
    fun release(releasePages: Boolean) {
        pages.forEach {
            it.view.animate().cancel()
            it.onDetachedFromPager()
            it.pager = null
            if (releasePages) it.release()
        }
        pages.clear()
        listeners.clear()
    }
}
