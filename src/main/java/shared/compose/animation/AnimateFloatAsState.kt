/*
 * Animates a float from a start value to an end value on first display: a remembered state begins
 * at initialValue, a one-time effect switches it to targetValue, and animateFloatAsState follows
 * it.
 */
package shared.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember

/**
 * Starts at [initialValue] and animates towards [targetValue] once the composable enters the composition.
 */
@Composable
fun animateFloatFromInitToTargetAsState(
    initialValue: Float,
    targetValue: Float,
    animationSpec: AnimationSpec<Float> = tween(),
    visibilityThreshold: Float = 0.01f,
    label: String = "FloatAnimation",
    finishedListener: ((Float) -> Unit)? = null
): State<Float> {
    // Remembered so the first frame shows initialValue exactly, with nothing yet to animate.
    val target = remember { mutableFloatStateOf(initialValue) }

    val animatedState = animateFloatAsState(
        target.floatValue,
        animationSpec = animationSpec,
        visibilityThreshold,
        label,
        finishedListener
    )

    // Keyed on Unit, so this runs once after entering composition, and later changes to
    // targetValue are not applied.
    LaunchedEffect(Unit) {
        target.floatValue = targetValue
    }

    return animatedState
}
