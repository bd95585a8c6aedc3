package shared.viewsUi.cut

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.R

/** Clips itself and its children to a rectangle with rounded corners (rccv_cornerRadius). */
class RoundCornerCutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerCutView)
        val cornerRadius = a.getDimension(R.styleable.RoundCornerCutView_rccv_cornerRadius, 0f)
        a.recycle()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
