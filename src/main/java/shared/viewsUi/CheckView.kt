package shared.viewsUi

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image shown while checked and hidden (transparent) while not. Starts unchecked. */
class CheckView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    init { alpha = 0f }

    fun setCheck(checked: Boolean, animate: Boolean) {
        val target = if (checked) 1f else 0f
        animate().cancel()
        if (animate) animate().alpha(target).setDuration(200).start() else alpha = target
    }
}
