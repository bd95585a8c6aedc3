/*
 * Draws its image only inside a pie-slice wedge whose angle grows with progress.
 */
package app.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import app.R

class ArcImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val oval = RectF()
    private val path = Path()
    var progress = 1f
        set(value) {
            field = value
            invalidate()
        }
    private var startAngle = 0f
    private var sweepAngle = 90f

    /**
     * Attributes default to full progress, a start angle of 0 and a 90-degree sweep. The progress
     * read from XML is clamped to 0..1 once, here.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView)
        progress = a.getFloat(R.styleable.ArcImageView_progress, progress)
        startAngle = a.getFloat(R.styleable.ArcImageView_startAngle, startAngle)
        sweepAngle = a.getFloat(R.styleable.ArcImageView_sweepAngle, sweepAngle)
        a.recycle()
        validate()
    }

    private fun validate() {
        if (progress < 0.0f) progress = 0f
        if (progress > 1f) progress = 1f
    }

    override fun onDraw(canvas: Canvas) {
        val cX = width / 2f
        val cY = height / 2f

        // The oval is a square with side equal to width, centred on the view, so the wedge stays
        // circular even when the height differs from the width.
        oval.left = cX - width / 2f
        oval.top = cY - width / 2f
        oval.right = cX + width / 2f
        oval.bottom = cY + width / 2f

        path.reset()
        path.moveTo(cX, cY)
        // Subtracting 90 makes a startAngle of 0 point up instead of to 3 o'clock. With sweepAngle
        // 90 and progress 0.5, the wedge spans 45 degrees clockwise from the top.
        path.arcTo(oval, startAngle - 90f, sweepAngle * progress)
        path.close()
        canvas.clipPath(path)

        super.onDraw(canvas)
    }
}
