/*
 * Clips a frame layout's drawing to a band between two fractions of its width or height, or, when
 * inverted, to the two strips outside that band. The cut setters and onSizeChanged mark the cached
 * path stale and invalidate. onDraw calls makePath, which rebuilds the path only when it is stale,
 * then clips the canvas to it. Child invalidations also invalidate this view.
 */
package shared.viewsUi.cut

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.R

class LinearCutView: FrameLayout {

    /**
     * Cached clip outline in pixels; only makePath writes it, and it is reused while isPathActual
     * is true.
     */
    val path = Path()

    /**
     * 0 == Vertical, 1 == Horizontal
     * */
    var cutDirection = 0
    set(value) {
        field = value
        isPathActual = false
        invalidate()
    }

    /**
     * Fraction of the size where the cut starts, 0f to 1f
     * */
    var cutStartPoint = 0f
    set(value) {
        field = value
        isPathActual = false
        invalidate()
    }

    /**
     * Fraction of the size where the cut ends, 0f to 1f
     * */
    var cutEndPoint = 1f
    set(value) {
        field = value
        isPathActual = false
        invalidate()
    }

    var cutInvert = false
    set(value) {
        field = value
        isPathActual = false
        invalidate()
    }

    /**
     * Cleared by every cut setter and by onSizeChanged; makePath skips all work while it is true.
     */
    var isPathActual = false

    constructor(context: Context) : super(context) {
        if (background == null) setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(true)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        if (background == null) setBackgroundColor(Color.TRANSPARENT)
        setWillNotDraw(true)
        // Only the direction comes from XML; start, end and invert keep their code defaults.
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.LinearCutView)
        cutDirection = a.getInt(R.styleable.LinearCutView_lcv_cutDirection, cutDirection)
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Path coordinates come from width and height, so a resize makes the cached path stale.
        isPathActual = false
        invalidate()
    }

    override fun onDescendantInvalidated(child: View, target: View) {
        super.onDescendantInvalidated(child, target)
        invalidate()
    }

    fun makePath() {
        if (!isPathActual) {
            path.reset()
            if (!cutInvert) {
                // A cutDirection other than 0 or 1 matches neither branch, so the path stays empty
                // after reset.
                if (cutDirection == 0) {
                    // Rectangle over the full height from width*cutStartPoint to
                    // width*cutEndPoint; width 200 with start 0.25 and end 0.75 keeps x from 50 to
                    // 150.
                    path.moveTo((width * cutStartPoint), 0F)
                    path.lineTo((width * cutEndPoint), 0F)
                    path.lineTo((width * cutEndPoint), height.toFloat())
                    path.lineTo((width * cutStartPoint), height.toFloat())
                }
                if (cutDirection == 1) {
                    // Same band along y; height 100 with start 0.2 and end 0.6 keeps y from 20 to
                    // 60.
                    path.moveTo(0F, (height * cutStartPoint))
                    path.lineTo(width.toFloat(), (height * cutStartPoint))
                    path.lineTo(width.toFloat(), (height * cutEndPoint))
                    path.lineTo(0F, (height * cutEndPoint))
                }
            } else {
                if (cutDirection == 0) {
                    // One path traces the strip before the start fraction, returns to the origin,
                    // then traces the strip after the end fraction. Both loops wind the same way,
                    // so width 200 with 0.25 and 0.75 keeps x from 0 to 50 and from 150 to 200.
                    path.moveTo(0F, 0F)
                    path.lineTo((width * cutStartPoint), 0F)
                    path.lineTo((width * cutStartPoint), height.toFloat())
                    path.lineTo(0F, height.toFloat())
                    path.lineTo(0F, 0F)

                    path.lineTo(width.toFloat(), 0F)
                    path.lineTo(width.toFloat(), height.toFloat())
                    path.lineTo((width * cutEndPoint), height.toFloat())
                    path.lineTo((width * cutEndPoint), 0F)
                }
                if (cutDirection == 1) {
                    // Same two strips along y, each traced starting from the left edge.
                    path.moveTo(0F, 0F)
                    path.lineTo(0F, (height * cutStartPoint))
                    path.lineTo(width.toFloat(), (height * cutStartPoint))
                    path.lineTo(width.toFloat(), 0F)
                    path.lineTo(0F, 0F)

                    path.lineTo(0F, height.toFloat())
                    path.lineTo(width.toFloat(), height.toFloat())
                    path.lineTo(width.toFloat(), (height * cutEndPoint))
                    path.lineTo(0F, (height * cutEndPoint))
                }
            }
            path.close()
            isPathActual = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        makePath()
        canvas.clipPath(path)
        super.onDraw(canvas)
    }
}
