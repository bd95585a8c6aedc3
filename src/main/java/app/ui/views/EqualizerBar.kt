/*
 * Implements a vertical touch slider whose knob position, bar fill and colour follow a progress
 * value from 0 to 1. Touches turn the finger's y position into progress. The setter clamps that
 * value, moves the knob through a ConstraintSet, recolours the knob and bar, and reports the
 * change with a flag telling whether a touch caused it.
 */
package app.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet

import app.R
import app.databinding.EqualizerBarBinding

class EqualizerBar: FrameLayout {
    val binding = EqualizerBarBinding.inflate(LayoutInflater.from(context), this, true)
    var progress = 0.5f
        set(value) {
            // Out-of-range values are clamped. The callback fires only when the clamped value
            // differs from the current one, and byUser is cleared afterwards so only touch-driven
            // changes are reported as user changes.
            val newProgress = when {
                value > 1f -> 1f
                value < 0f -> 0f
                else -> value
            }
            if (field != newProgress) {
                field = newProgress
                updateProgressView()
                onProgressChanged?.invoke(field, byUser)
            }
            byUser = false
        }
    private var byUser = false
    var color = Color.WHITE
    var containerConstraintSet = ConstraintSet()
    var onProgressChanged: ((Float, Boolean) -> Unit)? = null

    init {
        // Posted so the first knob and colour update runs on a later pass of the message queue
        // rather than during construction.
        post { updateProgressView() }
    }

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
                // The container's width is used as the knob size. With height 300 and width 60, y
                // 30 gives 1, y 150 gives 0.5 and y 270 gives 0, so the top is full.
                val knobW = binding.container.width
                byUser = true
                progress = 1.0f - ((event!!.y - knobW / 2) / (height - knobW))
            }
        }

        // Every event is consumed, so this view keeps receiving the rest of the gesture.
        return true
    }

    fun updateProgressView() {
        containerConstraintSet.clone(binding.container)
        // A bias of 1 - progress puts the knob at the bottom for 0 and at the top for 1.
        containerConstraintSet.setVerticalBias(R.id.knob, 1.0f - progress)
        containerConstraintSet.applyTo(binding.container)
        binding.bar.cutStartPoint = 1.0f - progress

        // Hue runs from 150 at progress 0 down to 0, red, at progress 1, with full saturation and
        // value.
        val hue = (1 - progress) * 150f
        color = Color.HSVToColor(
            floatArrayOf(hue, 1f, 1f)
        )

        binding.knobColor.backgroundTintList = ColorStateList.valueOf(color)
        binding.barColor.setBackgroundColor(color)
    }
}
