/*
 * Wraps a platform LoudnessEnhancer on one audio session. The effect is created only when boosting
 * is switched on. The boost level is kept in effectLevel so it can be applied whenever an effect
 * exists. release() frees the effect and the state callback, and enabling again builds a new one.
 */
package app.audioEffects

import android.media.audiofx.LoudnessEnhancer

/**
 * Усилитель громкости для аудиосессии [audioSessionID]
 */
class VolumeBooster(
    val audioSessionID: Int,
) {

    val TAG = "Inemu.VolumeBooster"

    private var loudnessEnhancer: LoudnessEnhancer? = null

    private var isEnabledValue: Boolean = false

    var isEnabled: Boolean
        get() = isEnabledValue
        set(value) {
            if (this.isEnabledValue != value) {
                this.isEnabledValue = value

                // The flag is already set here, so a newly built enhancer starts enabled;
                // switching off never creates one.
                if (value) {
                    tryCreateEffect()
                }

                loudnessEnhancer?.enabled = value

                onStateChanged?.invoke(value)
            }
        }

    private var effectLevel = 0f

    /**
     * Поддерживаемые значения - от 0 до 100
     */
    var boostLevel: Int = 0
        set(value) {
            field = value
            // Scales 0..100 to a target gain of 0..2000 mB, so 50 gives 1000. With no effect yet,
            // the value is only stored and is applied when tryCreateEffect runs.
            effectLevel = value / 100f * 2000
            updateEffectLevel()
        }

    /**
     * Обратный вызов для логов
     */
    var onLog: ((String, String?) -> Unit)? = null

    /**
     * Вызывается при изменении [isEnabled]
     */
    var onStateChanged: ((Boolean) -> Unit)? = null

    private fun tryCreateEffect() {
        if (loudnessEnhancer == null) {
            try {
                val enhancer = LoudnessEnhancer(audioSessionID)
                loudnessEnhancer = enhancer
                enhancer.enabled = isEnabled
            } catch (e: Exception) {
                onLog?.invoke(TAG, e.stackTraceToString())
            }
        }

        // Runs even when the enhancer already existed, applying the stored gain again.
        updateEffectLevel()
    }

    private fun updateEffectLevel() {
        if (loudnessEnhancer != null) {
            try {
                loudnessEnhancer?.setTargetGain(effectLevel.toInt())
                loudnessEnhancer?.enabled = isEnabled
            } catch (e: Exception) {
                onLog?.invoke(TAG, e.stackTraceToString())
            }
        }
    }

    /**
     * Освобождает ресурсы (но позже можно создать [tryCreateEffect] снова).
     */
    fun release() {
        isEnabledValue = false

        loudnessEnhancer?.enabled = false
        loudnessEnhancer?.release()
        loudnessEnhancer = null

        onStateChanged?.invoke(false)
        onStateChanged = null
    }

}
