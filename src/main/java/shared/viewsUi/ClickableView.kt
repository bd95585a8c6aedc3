package shared.viewsUi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A frame that acts as a button: it shrinks a little while pressed. */
open class ClickableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init { isClickable = true }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        pressEffect(pressed)
    }
}

internal fun View.pressEffect(pressed: Boolean) {
    val scale = if (pressed) 0.95f else 1f
    animate().scaleX(scale).scaleY(scale).setDuration(100).start()
}
