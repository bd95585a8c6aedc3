package shared.viewsUi

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

/** A text view whose text shrinks to fit its bounds; it never grows past the size it is given. */
open class AutoSizedTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        val max = textSize.toInt().coerceAtLeast(2)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
            this, (max / 3).coerceAtLeast(1), max, 1, TypedValue.COMPLEX_UNIT_PX
        )
    }
}
