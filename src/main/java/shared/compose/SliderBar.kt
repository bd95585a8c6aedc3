/*
 * Draws a horizontal and a vertical slider that map a value in 0..1 to a thumb offset from the
 * centre of a measured box. Each composable records its own size after layout and keeps a
 * remembered copy of the value that is reset from the parameter on every recomposition. Drag
 * distance becomes a fraction of that size and goes to onValueChanged, but the thumb is placed
 * from the value parameter, so it moves only when the caller passes the new value back in.
 */
package shared.compose

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SliderBar(
    modifier: Modifier = Modifier,
    value: Float,
    track: @Composable (BoxScope.() -> Unit)? = null,
    thumb: @Composable (BoxScope.() -> Unit)? = null,
    onValueChanged: (Float) -> Unit = {},
) {
    val widthState = remember { mutableFloatStateOf(0f) }
    val mutableValue = remember { mutableFloatStateOf(value) }
    // Overwriting on every recomposition lets the caller's value replace any drag progress left
    // from earlier gestures.
    mutableValue.floatValue = value

    // The offset is measured from the centre because the Box centres its content: width 200 and
    // value 0.25 give 50 - 100 = -50, so the thumb sits 50 px left of centre.
    val intValue = remember(value, widthState.floatValue) {
        ((widthState.floatValue * value.coerceIn(0f, 1f)) - widthState.floatValue / 2f).roundToInt()
    }

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // Each drag adds dragAmount.x as a fraction of the width, so dragging 100 px on a
                // 200 px bar raises the value by 0.5, clamped to 0..1.
                detectDragGestures { change, dragAmount ->
                    mutableValue.floatValue =
                        (mutableValue.floatValue + dragAmount.x.div(widthState.floatValue))
                            .coerceIn(0f, 1f)
                    onValueChanged(mutableValue.floatValue)
                }
            }
            .onGloballyPositioned {
                widthState.floatValue = it.size.width.toFloat()
            },
        contentAlignment = Alignment.Center
    ) {
        // Without a track, a full-width rounded bar 20% of the slider's height is drawn.
        track?.invoke(this)
            ?: Rect(Modifier.fillMaxWidth().fillMaxHeight(0.2f), radius = 100.dp)
        thumb?.invoke(this)
            ?: Circle(
                Modifier.offset { IntOffset(intValue, 0) }
            )
    }
}

@Composable
fun SliderBarVertical(
    modifier: Modifier = Modifier,
    value: Float,
    track: @Composable (BoxScope.() -> Unit)? = null,
    thumb: @Composable (BoxScope.() -> Unit)? = null,
    onValueChanged: (Float) -> Unit = {},
) {
    val height = remember { mutableFloatStateOf(0f) }
    val width = remember { mutableFloatStateOf(0f) }
    val mutableValue = remember { mutableFloatStateOf(value) }
    mutableValue.floatValue = value

    // Travel range of the thumb, reduced by half of the bar's width.
    val intValue = remember(value, height.floatValue) {
        // For example, height 300 and width 40 give travelRange = 280, so value 1 puts the thumb 140 px
        // below centre.
        val travelRange = height.floatValue - width.floatValue / 2f
        ((value.coerceIn(0f, 1f) * travelRange) - (travelRange / 2f)).roundToInt()
    }

    Box(
        modifier = modifier
            .pointerInput(Unit) {
                // Drags use dragAmount.y over the height, so dragging down increases the value.
                detectDragGestures { change, dragAmount ->
                    mutableValue.floatValue =
                        (mutableValue.floatValue + dragAmount.y.div(height.floatValue))
                            .coerceIn(0f, 1f)
                    onValueChanged(mutableValue.floatValue)
                }
            }
            .onGloballyPositioned {
                width.floatValue = it.size.width.toFloat()
                height.floatValue = it.size.height.toFloat()
            },
        contentAlignment = Alignment.Center
    ) {
        track?.invoke(this)
            ?: Rect(Modifier.fillMaxHeight().fillMaxWidth(0.2f), radius = 100.dp)
        // The thumb sits in a square box as wide as the slider, shifted vertically from the
        // centre.
        Box(
            Modifier.fillMaxWidth().aspectRatio(1f).offset { IntOffset(0, intValue) },
            contentAlignment = Alignment.Center
        ) {
            thumb?.invoke(this)
                ?: Circle()
        }
    }
}
