/*
 * Simulates an audio level meter: enabling while playing starts a background coroutine that moves
 * a level toward random targets with a damped spring, adds noise and reports each changed value
 * through onLevelUpdated on the main thread. The isEnabled setter starts or stops that loop and
 * notifies onStateChanged, and release stops everything, sends off and zero, then drops all
 * callbacks.
 */
package app.audioEffects

import android.media.audiofx.Visualizer
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VolumeVisualizer(private val audioSessionID: Int, val isPlaying: Boolean) {

    var onLog: ((tag: String, desc: String) -> Unit)? = null
    var onStateChanged: ((isEnabled: Boolean) -> Unit)? = null
    var onLevelUpdated: ((dbfs: Float) -> Unit)? = null

    val TAG: String = "Inemu.${this::class.java.simpleName}"

    /** Current signal level. */
    internal var level = 0f

    private var enabled = false
    var isEnabled: Boolean
        get() = enabled
        set(value) {
            onLog?.invoke(TAG, "setEnabled() isEnabled: $value")
            // Only a real change acts, so setting the same value again logs but fires no callback.
            if (enabled != value) {
                enabled = value
                // With isPlaying false, enabling changes state and notifies listeners but starts
                // no level updates.
                if (enabled && isPlaying) {
                    tryCreateEffect()
                }
                visualizer?.setEnabled(enabled)
                if (!enabled) {
                    levelAnimationJob?.cancel()
                    level = 0f
                    onLevelUpdated?.invoke(0f)
                }
                onStateChanged?.invoke(enabled)
            }
        }

    private var visualizer: Visualizer? = null

    private fun tryCreateEffect() {
        onLog?.invoke(TAG, "tryCreateEffect (mock mode)")
        // Mock mode - simulate level changes
        levelAnimationJob?.cancel()
        levelAnimationJob = CoroutineScope(Dispatchers.Default).launch {
            var targetLevel = 0f
            var currentLevel = 0f
            var velocity = 0f

            while (isActive) {
                // Randomly change target level
                if (Random.nextFloat() < 0.3f) {
                    // Each 50 ms tick has a 30% chance of a new target between 40 and 140, and
                    // within that a 10% chance (3% per tick) of a spike between 150 and 230.
                    targetLevel = Random.nextFloat() * 100f + 40f
                    // Occasionally spike the volume
                    if (Random.nextFloat() < 0.1f) {
                        targetLevel = Random.nextFloat() * 80f + 150f
                    }
                }

                // Smooth transition to target level
                val springForce = (targetLevel - currentLevel) * 0.3f
                // From level 0 and velocity 0 toward target 100, the first tick gives force 30,
                // velocity 21 and level 21; the next gives force 23.7, velocity 31.29 and level
                // 52.29.
                velocity = (velocity + springForce) * 0.7f
                currentLevel += velocity

                // Add some noise
                val noise = (Random.nextFloat() - 0.5f) * 10f
                val finalLevel = (currentLevel + noise).coerceIn(0f, 255f)

                if (level != finalLevel) {
                    level = finalLevel
                    // Loop updates arrive on the main dispatcher; the call right after launch runs
                    // on the caller's thread.
                    withContext(Dispatchers.Main) {
                        onLevelUpdated?.invoke(level)
                    }
                }

                delay(50) // Update every 50ms
            }
        }
        onLevelUpdated?.invoke(level)
    }

    private var levelAnimationJob: Job? = null

    fun release() {
        levelAnimationJob?.cancel()
        levelAnimationJob = null
        level = 0f
        enabled = false
        visualizer?.setEnabled(false)
        visualizer?.release()
        visualizer = null
        // Final notifications go out before the callbacks are cleared, so listeners hear off and
        // zero once.
        onStateChanged?.invoke(false)
        onStateChanged = null
        onLevelUpdated?.invoke(0f)
        onLevelUpdated = null
        onLog = null
    }
}
