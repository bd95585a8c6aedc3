package shared.compose.animation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.roundToInt

/**
 * Get all keys with durations that they'll take only if [overrideDurationMs] param is not set.
 * Otherwise, split the [overrideDurationMs] proportionally to all keys durations and return modified keys.
 */
private fun keysForOverrideDuration(
    valueAndDurationKeys: Array<Pair<Float, Int>>,
    overrideDurationMs: Int? = null,
): Array<Pair<Float, Int>> {
    var evaluatedOverrideDurationKeys = valueAndDurationKeys
    // Example: durations 200 and 300 total 500, and an override of 1000 gives a factor of 2, so
    // 400 and 600. Rounding can make the new sum differ slightly from the override.
    overrideDurationMs?.let { overrideDuration ->
        val totalDuration = valueAndDurationKeys.sumOf { it.second }.toFloat()
        // If every duration is zero, the factor is infinite or NaN, and roundToInt throws on the
        // NaN product.
        val overrideFactor = overrideDuration / totalDuration
        evaluatedOverrideDurationKeys = valueAndDurationKeys.map { (value, duration) ->
            Pair(value, (duration * overrideFactor).roundToInt())
        }.toTypedArray()
    }
    return evaluatedOverrideDurationKeys
}

/**
 * Perform float animations that will loop through [valueAndDurationKeys] (Pair(value, duration)).
 * You can set your animation [animationSpecForKey] with or without combining with [overrideDurationMs] param.
 */
@Composable
fun animateFloatByValues(
    animationSpecForKey: (Pair<Float, Int>) -> AnimationSpec<Float> =
        { key -> tween(key.second, 0, LinearEasing) },
    valueAndDurationKeys: Array<Pair<Float, Int>>,
    label: String = "FloatAnimation",
    overrideDurationMs: Int? = null,
): State<Float> {
    // Recomputed only when a different array instance or override is passed.
    val evaluatedKeys = remember(valueAndDurationKeys, overrideDurationMs) {
        keysForOverrideDuration(valueAndDurationKeys, overrideDurationMs)
    }
    val currentKey = remember { mutableIntStateOf(0) }

    //@LaunchedEffect -> A composable function to update the key every duration ms
    LaunchedEffect(Unit) {
        while (isActive) {
            // The key array must be non-empty, or this index fails.
            val durationMs = evaluatedKeys[currentKey.intValue].second
            // Each key stays the target for at least 100 ms, even if its duration is shorter.
            if (durationMs > 100) {
                delay(durationMs.toLong())
            } else {
                delay(100)
            }

            // Wraps back to the first key, so the sequence loops until the effect is cancelled.
            currentKey.intValue++
            if (currentKey.intValue >= evaluatedKeys.size) {
                currentKey.intValue = 0
            }
        }
    }

    // The spec comes from the current key, so with the default tween each step lasts that key's
    // duration.
    val currentKeySpec = animationSpecForKey.invoke(evaluatedKeys[currentKey.intValue])

    return animateFloatAsState(
        targetValue = evaluatedKeys[currentKey.intValue].first,
        animationSpec = currentKeySpec,
        label = label
    )
}

/**
 * Perform float animations that will loop through [valueAndDurationKeys] (Pair(value, duration)).
 * You can set a specific [animationSpecForAllKeys] besides the duration of each key.
 * Combined with [overrideDurationMs] if it's not null.
 */
@Composable
fun animateFloatByValues(
    animationSpecForAllKeys: AnimationSpec<Float>,
    valueAndDurationKeys: Array<Pair<Float, Int>>,
    label: String = "FloatAnimation",
    overrideDurationMs: Int? = null,
): State<Float> {
    val evaluatedKeys = remember(valueAndDurationKeys, overrideDurationMs) {
        keysForOverrideDuration(valueAndDurationKeys, overrideDurationMs)
    }
    val currentKey = remember { mutableIntStateOf(0) }

    //@LaunchedEffect -> A composable function to update the key every duration ms
    LaunchedEffect(Unit) {
        while (isActive) {
            val durationMs = evaluatedKeys[currentKey.intValue].second
            if (durationMs > 100) {
                delay(durationMs.toLong())
            } else {
                delay(100)
            }

            currentKey.intValue++
            if (currentKey.intValue >= evaluatedKeys.size) {
                currentKey.intValue = 0
            }
        }
    }

    // The spec here is shared by every key. Key durations only set how long each value stays the
    // target.
    return animateFloatAsState(
        targetValue = evaluatedKeys[currentKey.intValue].first,
        animationSpec = animationSpecForAllKeys,
        label = label
    )
}
