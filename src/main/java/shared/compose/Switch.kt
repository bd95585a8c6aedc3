/*
 * Provides a two-position toggle switch for Compose whose knob can be tapped or dragged between
 * the ends of a track. The color-based overload builds a pill track and a round knob from
 * Material3 SwitchColors, then delegates to the slot-based overload, which owns all gesture and
 * animation state. The knob's position is a horizontal bias from -1 (left, unchecked) to 1 (right,
 * checked). The switch keeps no checked state of its own: callers hold it and update it from
 * onCheckedChange, as the preview does.
 */
package shared.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

/**
 * Shows one switch starting unchecked and one starting checked, each writing the callback's value
 * back into its own remembered state.
 */
@Composable
private fun Preview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        var s0 by remember { mutableStateOf(false) }
        Switch(checked = s0, onCheckedChange = { s0 = it })
        Spacer(8.dp)
        var s1 by remember { mutableStateOf(true) }
        Switch(checked = s1, onCheckedChange = { s1 = it })
    }
}

/**
 * Fills the track with the checked or unchecked track color, and draws the knob as a circle
 * covering 67% of its square slot in the matching thumb color.
 */
@Composable
fun Switch(
    modifier: Modifier = Modifier.size(42.dp, 24.dp),
    checked: Boolean = false,
    colors: SwitchColors = SwitchDefaults.colors(),
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    Switch(
        modifier = modifier,
        checked = checked,
        track = {
            Box(
                Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(1000.dp))
                    .background(if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor),
            )
        },
        knob = {
            Box(
                Modifier
                    .fillMaxSize(0.67f)
                    .background(
                        if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor,
                        CircleShape,
                    )
                    .aspectRatio(1f),
            ) { }
        },
        onCheckedChange = onCheckedChange,
    )
}

@Composable
fun Switch(
    modifier: Modifier = Modifier.size(42.dp, 24.dp),
    checked: Boolean = false,
    track: @Composable (BoxScope.() -> Unit),
    knob: @Composable (BoxScope.() -> Unit),
    onCheckedChange: ((Boolean) -> Unit)? = null,
) {
    // True from drag start until drag end or cancel; it switches the animation to an instant tween
    // and makes the bias follow the finger.
    var drag by remember { mutableStateOf(false) }
    var accumulateOffset by remember { mutableStateOf(0f) }
    val totalWidth = remember { mutableFloatStateOf(0f) }
    val posBias = remember { mutableFloatStateOf(if (checked) 1f else -1f) }
    // Outside a drag this springs from wherever the knob was left toward 1 or -1, so a released
    // knob glides to its end; during a drag the zero-length tween makes it equal posBias at once.
    val stateValue by animateFloatAsState(
        targetValue = if (drag) posBias.floatValue else if (checked) 1f else -1f,
        if (drag) tween(0, 0) else spring(),
    )
    // Knob position captured when dragging starts or stops
    val pos = remember(drag) { stateValue }
    // While dragging, offset the knob from its start position by the dragged share of the width
    posBias.floatValue = remember(drag, stateValue, accumulateOffset, totalWidth.floatValue) {
        if (drag) {
            // For example, on a switch 120 pixels wide, a 20-pixel drag moves the bias by 20 / 120
            // * 6 = 1, so dragging a sixth of the width covers half the travel.
            pos + accumulateOffset / totalWidth.floatValue * 6f
        } else {
            stateValue
        }
    }
    Box(modifier = modifier
        .clickable { onCheckedChange?.invoke(!checked) }
        .onGloballyPositioned {
            // Width in pixels, refreshed on each layout, that converts drag distance into bias.
            totalWidth.floatValue = it.size.width.toFloat()
        }
        .pointerInput(Unit) {
            // Only horizontal movement counts. On release, a positive bias reports checked, and
            // the report happens before drag is cleared so that it uses the dragged position. A
            // cancel resets the drag without reporting anything.
            detectDragGestures(
                onDragStart = {
                    drag = true
                    accumulateOffset = 0f
                },
                onDragEnd = {
                    onCheckedChange?.invoke(posBias.floatValue > 0f)
                    drag = false
                    accumulateOffset = 0f
                },
                onDragCancel = {
                    drag = false
                    accumulateOffset = 0f
                },
                onDrag = { change, dragAmount ->
                    change.consume()
                    accumulateOffset += dragAmount.x
                },
            )
        },
        contentAlignment = Alignment.Center,
    ) {
        Box(Modifier.fillMaxSize()) {
            track()
        }
        // The knob slot is a square as tall as the switch, placed by the bias clamped to -1..1,
        // since a drag can push posBias past either end.
        Box(
            Modifier
                .fillMaxHeight()
                .aspectRatio(1f)
                .align(BiasAlignment(posBias.floatValue.coerceIn(-1f, 1f), 0f)),
            contentAlignment = Alignment.Center,
        ) {
            knob()
        }
    }
}
