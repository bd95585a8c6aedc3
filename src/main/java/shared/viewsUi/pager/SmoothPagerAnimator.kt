/*
 * hide and show each cancel the view's running property animation, report hiding or showing to the
 * page, then animate alpha and translationX. The hidden or showed state is reported from the end
 * action, and hide also sets the view GONE there. Pager calls hide on the old page and show on the
 * new one with the same forward flag.
 */
package shared.viewsUi.pager

import android.view.View

/**
 * Fades the old page out and the new one in, sliding them sideways by a quarter of their width
 * when translationXY.
 */
class SmoothPagerAnimator {

    @JvmField var translationXY = true
    @JvmField var hideDurationMs = 300L
    @JvmField var showDurationMs = 300L
    @JvmField var showDelayMs = 0L
    @JvmField var inputBlockDurationMs = 300L

    /**
     * Going forward, the old page slides to -width/4 and the new one starts at +width/4; a 400 px
     * view moves 100 px. A view not yet laid out has width 0 and does not slide.
     */
    private fun shift(view: View, toRight: Boolean) =
        if (!translationXY) 0f else view.width / 4f * (if (toRight) 1 else -1)

    fun hide(page: PagerPage, forward: Boolean) {
        val view = page.view
        view.animate().cancel()
        page.animStateUpdated(AnimState.hiding)
        view.animate().alpha(0f).translationX(shift(view, !forward)).setStartDelay(0)
            .setDuration(hideDurationMs).withEndAction {
                view.visibility = View.GONE
                page.animStateUpdated(AnimState.hidden)
            }.start()
    }

    fun show(page: PagerPage, forward: Boolean) {
        val view = page.view
        // Cancelling first keeps a pending hide's end action from setting this view GONE after it
        // is shown again.
        view.animate().cancel()
        view.alpha = 0f
        view.translationX = shift(view, forward)
        view.visibility = View.VISIBLE
        page.animStateUpdated(AnimState.showing)
        view.animate().alpha(1f).translationX(0f).setStartDelay(showDelayMs)
            .setDuration(showDurationMs).withEndAction { page.animStateUpdated(AnimState.showed) }.start()
    }
}
