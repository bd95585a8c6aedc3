/*
 * Each function applies one bound value to a view: an image resource, a tint color, a span color
 * or a visibility.
 */
package shared

import android.view.View
import android.widget.ImageView
import shared.viewsUi.SpanTextView

// Binding adapters called by the themed onboarding/paywall *BindingImpl classes.

fun _setImageRes(view: ImageView, res: Int) {
    view.setImageResource(res)
}

fun _setImageTint(view: ImageView, color: Int) {
    view.setColorFilter(color)
}

fun _setSpanColor(view: SpanTextView, color: Int) {
    view.setSpanColor(color)
    view.updateSpans()
}

fun _setVisible(view: View, visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also takes no layout space.
    view.visibility = if (visible) View.VISIBLE else View.GONE
}
