/*
 * Turns touch drags into clockwise rotation of a foreground drawable and maps that rotation onto
 * an integer state between minState and maxState. Each touch event is converted to an angle about
 * the view centre, and the change since the previous event is added to the drawn angle. The result
 * is clamped to the sweep and rounded to the nearest state. setState then recomputes progress and
 * the drawn angle from that state and calls onStateChangedAction, always clamping first because
 * the later steps read the clamped state.
 */
package app.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.R
import kotlin.math.abs

class Knob(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {

    var progress = 0f
        private set

    private var prevOnTouchMotionEvent: MotionEvent? = null
    /**
     * Rotation applied to the foreground drawable in degrees, clockwise; after setState it equals
     * the exact angle of the current state.
     */
    private var knobFgDrawAngle = 0f

    // go clockwise
    private var startAngle = 0f

    /** If [minState] == [maxState] the Knob is inactive */
    private var minState = 0

    /** If [minState] == [maxState] the Knob is inactive */
    private var maxState = 10
    private var oneStateAngle = 0f

    // go clockwise
    private var sweepAngle = 90.0f
    private var knobFgDrawable: Drawable?
    private var knobBgDrawable: Drawable?
    private var startKnobTouchAngle = 0f
    var onStateChangedAction: (state: Int) -> Unit = {}
    private var state = 0

    /**
     * Clamps the field, then derives progress and the drawn angle from it; the callback is passed
     * the argument, which shadows the field, so it gets the value before clamping.
     */
    fun setState(state: Int) {
        this.state = state
        updateState()
        updateProgressFromState()
        updateKnobAngleFromState()
        onStateChangedAction(state)
        invalidate()
    }

    private fun updateState() {
        if (minState == maxState) {
            state = minState
            return
        }
        // A minimum above the maximum is lowered to it, which collapses the range and makes the
        // knob inactive.
        if (minState > maxState) {
            minState = maxState
        }
        if (state < minState) {
            state = minState
        }
        if (state > maxState) {
            state = maxState
        }
    }

    private fun updateProgressFromState() {
        // Fraction of the range covered, e.g. state 3 of 0..10 gives 0.3; when minState equals
        // maxState the first branch matches and progress is 1.
        progress = when (state) {
            maxState -> 1f
            minState -> 0f
            else -> (state - minState).toFloat() / (maxState - minState).toFloat()
        }
    }

    private fun updateKnobAngleFromState() {
        oneStateAngle = if (maxState - minState != 0) sweepAngle / (maxState - minState) else 0f
        knobFgDrawAngle = startAngle + oneStateAngle * (state - minState).toFloat()
    }

    private fun updateKnobStateFromAngle() {
        val angle = knobFgDrawAngle - startAngle
        // Rounds to the nearest state by adding half a step before truncating: with the default 9
        // degrees per step, 13 degrees gives 17.5/9 = 1.94, state 1, and 14 gives 2.05, state 2.
        // When the step is 0 the quotient is not finite, but setState sets the state back to
        // minState.
        setState(((angle + oneStateAngle / 2f) / oneStateAngle).toInt() + minState)
    }

    /**
     * Clamps the requested angle into the sweep before converting it to a state, which then resets
     * the drawn angle to that state's exact angle.
     */
    fun setKnobAngle(angle: Float) {
        knobFgDrawAngle = angle
        if (angle < startAngle) {
            knobFgDrawAngle = startAngle
        }
        if (knobFgDrawAngle > startAngle + sweepAngle) {
            knobFgDrawAngle = startAngle + sweepAngle
        }
        invalidate()
        updateKnobStateFromAngle()
    }

    /**
     * Returns angle in range[-180:180]
     * startAngle - top
     */
    private fun cartesianToPolar(x: Float, y: Float): Float {
        // Measures clockwise from the top: for the mirrored inputs from getKnobTouchAngle, a touch
        // at the top centre gives 0 and one at the middle of the right edge gives 90, matching
        // canvas.rotate.
        return (-Math.toDegrees(Math.atan2((x - 0.5f).toDouble(), (y - 0.5f).toDouble()))).toFloat()
    }

    /**
     * Rotate Knob drawable of fixed angle after every MotionEvent. If 2 MotionEvents cannot be calculated use prevOnTouch
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        // save prev touch event
        if (prevOnTouchMotionEvent == null) {
            prevOnTouchMotionEvent = event
        }

        // A down event resets the reference angle so the first move measures from the new touch
        // point, not from where the last gesture ended.
        if (event.action == MotionEvent.ACTION_DOWN) onDown(event)
        if (event.action == MotionEvent.ACTION_UP) onUp(event)
        // assign event to touch events
        if (rotateFromMotionEvents(prevOnTouchMotionEvent, event)) {
            performClick()
            // save prev touch event for next MotionEvent
            prevOnTouchMotionEvent = event
            return true
        }
        performClick() // Accessibility events
        // save prev touch event for next MotionEvent
        prevOnTouchMotionEvent = event
        return super.onTouchEvent(event)
    }

    /** For PerformClick() operations - Accessibility */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun onDown(event: MotionEvent) {
        startKnobTouchAngle = getKnobTouchAngle(prevOnTouchMotionEvent, event)
        if (startKnobTouchAngle.isNaN()) startKnobTouchAngle = knobFgDrawAngle
    }

    private fun onUp(event: MotionEvent) {
        updateKnobAngleFromState()
    }

    /**
     * @return true if event is valid
     */
    private fun rotateFromMotionEvents(e1: MotionEvent?, e2: MotionEvent?): Boolean {
        if (e1 == null || e2 == null) return false
        var currentKnobAngle = getKnobTouchAngle(e1, e2)
        // Means the event is in the center of the circle
        if (currentKnobAngle.isNaN()) {
            currentKnobAngle = startKnobTouchAngle
        }
        // Takes the shorter way across the ±180 seam: moving from 170 to -170 gives -340, which
        // becomes +20.
        var degree = currentKnobAngle - startKnobTouchAngle
        if (degree > 0) {
            if (degree > 180) {
                degree = -(360 - degree)
            }
        } else if (degree < 0) {
            if (degree < -180) {
                degree = 360 - abs(degree)
            }
        }
        startKnobTouchAngle = currentKnobAngle
        setKnobAngle(knobFgDrawAngle + degree)
        return true
    }

    /**
     * Because motion event is x,y not angle
     * 0 degree is top of the circle
     *
     */
    private fun getKnobTouchAngle(e1: MotionEvent?, e2: MotionEvent?): Float {
        if (e1 == null || e2 == null) return 0f
        // Normalises the touch to 0..1 across the view; mirroring both axes makes cartesianToPolar
        // measure from the top centre.
        val x = e2.x / width
        val y = e2.y / height
        val mirroredX = 1f - x
        val mirroredY = 1f - y
        return cartesianToPolar(mirroredX, mirroredY)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The canvas is the view's own, so the images fill the view from its top-left corner.
        knobBgDrawable?.setBounds(0, 0, width, height)
        knobBgDrawable?.draw(canvas)
        knobFgDrawable?.setBounds(0, 0, width, height)
        // Rotating about the centre and then back by the same angle leaves the canvas unrotated
        // for anything drawn afterwards.
        canvas.rotate(knobFgDrawAngle, width / 2.0f, height / 2.0f)
        knobFgDrawable?.draw(canvas)
        canvas.rotate(-knobFgDrawAngle, width / 2.0f, height / 2.0f)
    }

    init {
        val array = context!!.obtainStyledAttributes(attrs, R.styleable.Knob)
        state = array.getInt(R.styleable.Knob_state, state)
        minState = array.getInt(R.styleable.Knob_minState, minState)
        maxState = array.getInt(R.styleable.Knob_maxState, maxState)
        startAngle = array.getFloat(R.styleable.Knob_startAngle, startAngle)
        sweepAngle = array.getFloat(R.styleable.Knob_sweepAngle, sweepAngle)
        knobBgDrawable = array.getDrawable(R.styleable.Knob_knobBgDrawable)
        knobFgDrawable = array.getDrawable(R.styleable.Knob_knobFgDrawable)
        array.recycle()
        // update
        updateState()
        updateProgressFromState()
        updateKnobAngleFromState()
        // callback
        onStateChangedAction(state)
        invalidate()
    }
}
