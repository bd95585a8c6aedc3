/*
 * Shifts the offset instantly by a drag delta, with no animation or bounds.
 */
package shared.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun snapOffsetByDelta(offsetY: Animatable<Float, AnimationVector1D>, deltaY: Float) {
    offsetY.snapTo(offsetY.value + deltaY)
}
