package shared.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.exponentialDecay
import kotlin.math.abs

internal suspend fun flingAndSnapToValue(
    offsetY: Animatable<Float, AnimationVector1D>,
    velocity: Float,
    itemsCount: Int,
    value: Int,
    halfNumbersColumnHeightPx: Float,
    onValueChange: (Int) -> Unit,
) {
    // Friction 20 stops a fling far sooner than the default multiplier of 1.
    val flingConfig = exponentialDecay<Float>(frictionMultiplier = 20f)
    // Adjust the target value to ensure that it will end up selecting a single value
    // after deceleration is finished.
    val adjustTarget: (Float) -> Float = { target ->
        val coercedAnchors =
            listOf(-halfNumbersColumnHeightPx, 0f, halfNumbersColumnHeightPx)
        val coercedPoint =
            coercedAnchors.minByOrNull { abs(it - (target % halfNumbersColumnHeightPx)) }!!
        val base = halfNumbersColumnHeightPx * (target / halfNumbersColumnHeightPx).toInt()
        coercedPoint + base
    }
    // Ends on a multiple of halfNumbersColumnHeightPx. With 50, target 130 gives 150, 125 gives
    // 100 and -125 gives -150, because ties take the earlier anchor.
    val result = offsetY.fling(velocity, flingConfig, adjustTarget)
    // Calculate the new value by adding the current item index to the offset of snapped position.
    val finalOffsetY = result.endState.value
    val finalValue = getItemIndexForOffset(
        itemsCount = itemsCount,
        value = value,
        offsetY = finalOffsetY,
        halfItemHeightPx = halfNumbersColumnHeightPx
    )
    // The offset is relative to the selected value, so it is zeroed only after the new value is
    // reported.
    onValueChange(finalValue)
    // Reset the offset now that the value has changed
    offsetY.snapTo(0f)
}
