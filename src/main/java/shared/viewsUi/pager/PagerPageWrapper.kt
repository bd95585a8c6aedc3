package shared.viewsUi.pager

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

/**
 * A page that builds its real page only when it is first shown: page() is called then, and the
 * page's view fills this frame. Animation states and release are handed on to it.
 */
@SuppressLint("ViewConstructor")
class PagerPageWrapper(context: Context, private val page: () -> PagerPage) : FrameLayout(context), PagerPage {

    override val view: View get() = this
    override var pager: Pager? = null

    private var inner: PagerPage? = null

    init { layoutParams = LayoutParams(MATCH_PARENT, MATCH_PARENT) }

    override fun animStateUpdated(newAnimState: AnimState) {
        if (inner == null && newAnimState == AnimState.showing) {
            inner = page().also {
                it.pager = pager
                addView(it.view, LayoutParams(MATCH_PARENT, MATCH_PARENT))
                it.onAttachedToPager()
            }
        }
        inner?.animStateUpdated(newAnimState)
    }

    override fun onDetachedFromPager() {
        inner?.onDetachedFromPager()
        inner?.pager = null
    }

    override fun release() {
        inner?.release()
        inner = null
    }
}
