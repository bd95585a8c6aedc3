package shared.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationResult
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue

/**
 * Flings with [initialVelocity]: where [adjustTarget] moves the natural end of the [decay], animates
 * to that end instead, else decays freely.
 */
internal suspend fun Animatable<Float, AnimationVector1D>.fling(
    initialVelocity: Float,
    decay: DecayAnimationSpec<Float>,
    adjustTarget: ((Float) -> Float)? = null,
): AnimationResult<Float, AnimationVector1D> {
    val target = adjustTarget?.invoke(decay.calculateTargetValue(value, initialVelocity))
    return if (target != null) animateTo(target, initialVelocity = initialVelocity)
    else animateDecay(initialVelocity, decay)
}
