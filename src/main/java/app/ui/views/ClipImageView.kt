/*
 * Clips its image to a rectangle covering a progress fraction of its width or height. The
 * rectangle grows from the right or bottom edge, or from the left or top when invert is set.
 */
package app.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import app.R

class ClipImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val path = Path()
    /**
     * Each assignment is clamped to 0..1 by updateProgress and triggers a redraw.
     */
    var progress = 1f
        set(value) {
            field = value
            updateProgress()
            invalidate()
        }
    private var isVertical = false
    private var invert = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClipImageView)
        progress = a.getFloat(R.styleable.ClipImageView_progress, progress)
        isVertical = a.getBoolean(R.styleable.ClipImageView_isVertical, isVertical)
        invert = a.getBoolean(R.styleable.ClipImageView_invert, invert)
        a.recycle()
        updateProgress()
        invalidate()
    }

    private fun updateProgress() {
        if (progress < 0.0f) progress = 0f
        if (progress > 1f) progress = 1f
    }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        if (isVertical) {
            // Inverted vertical mode keeps the top band. For example, with height 200 and progress
            // 0.25 it keeps y 0..50, while the normal mode keeps y 150..200.
            if (invert) path.addRect(0f, 0f, width.toFloat(), height * progress, Path.Direction.CW)
            else path.addRect(0f, height.toFloat(), width.toFloat(), height - (height * progress), Path.Direction.CW)
        }
        else {
            // Horizontal mode works the same way across x: inverted keeps the left width*progress
            // pixels, and normal keeps the right ones.
            if (invert) path.addRect(0f, 0f, width * progress, height.toFloat(), Path.Direction.CW)
            else path.addRect(width.toFloat(), 0f, width - (width * progress), height.toFloat(), Path.Direction.CW)
        }
        path.close()
        canvas.clipPath(path)

        super.onDraw(canvas)
    }
}
