/*
 * Wraps a platform Equalizer on one audio session, creating it lazily and mapping band levels
 * given as fractions onto the device's millibel range. Setting isEnabled goes through
 * tryCreateEffect first, and a failed band write releases the effect and rebuilds it if it was on.
 * release() drops the effect and the state callback but allows the effect to be created again
 * later.
 */
package app.audioEffects

import android.media.audiofx.Equalizer

/**
 * Эквалайзер для аудиосессии [audioSessionID]
 */
class AudioEqualizer(
    val audioSessionID: Int,
) {

    val TAG = "Inemu.AudioEqualizer"

    private var equalizer: Equalizer? = null

    private var isEnabledValue: Boolean = false

    var isEnabled: Boolean
        get() = isEnabledValue
        set(value) {
            // Runs before the value changes, so a new effect starts with the old state and the
            // lines below then apply the new one.
            tryCreateEffect()

            if (this.isEnabledValue != value) {
                isEnabledValue = value
                equalizer?.enabled = value

                onStateChanged?.invoke(value)
            }
        }

    /**
     * Обратный вызов для логов
     */
    var onLog: ((String, String?) -> Unit)? = null

    /**
     * Вызывается при изменении [isEnabled]
     */
    var onStateChanged: ((Boolean) -> Unit)? = null

    private var bandLevelMin: Float = 0f
    private var bandLevelMax: Float = 0f
    private var bandLevelDelta: Float = 0f

    /**
     * Stays -1 until an effect has been created.
     */
    var numberOfBands: Int = -1

    fun tryCreateEffect() {
        if (equalizer == null) {
            try {
                equalizer = Equalizer(0, audioSessionID)
                equalizer!!.enabled = isEnabled

                bandLevelMin = equalizer!!.bandLevelRange[0].toFloat()
                bandLevelMax = equalizer!!.bandLevelRange[1].toFloat()
                bandLevelDelta = bandLevelMax - bandLevelMin

                numberOfBands = equalizer!!.numberOfBands.toInt()
                onLog?.invoke(TAG, "numberOfBands: $numberOfBands")
            } catch (e: Exception) {
                onLog?.invoke(TAG, e.stackTraceToString())
            }
        }
    }

    fun setBandLevel(band: Int, level: Float) {
        try {
            // Level is a fraction of the band range: with a range of -1500..1500 mB, 0.75 gives
            // -1500 + 3000 * 0.75 = 750. Does nothing while no effect exists.
            equalizer
                ?.setBandLevel(
                    band.toShort(),
                    (bandLevelMin + bandLevelDelta * level).toInt().toShort(),
                )
        } catch (e: Exception) {
            try {
                equalizer?.enabled = false
                equalizer?.release()
            } catch (ignored: Exception) {
            }

            equalizer = null

            // Пересоздаём эффект, если он был включён
            if (isEnabledValue) {
                // Clearing the flag first makes the setter see a change, so it builds a new effect
                // and reports true again; the level that failed is not sent again.
                isEnabledValue = false
                isEnabled = true
            }
        }
    }

    /**
     * Освобождает ресурсы (но позже можно создать [tryCreateEffect] снова).
     */
    fun release() {
        isEnabledValue = false

        equalizer?.enabled = false
        equalizer?.release()
        equalizer = null

        // The callback hears false once and is then dropped; onLog is kept.
        onStateChanged?.invoke(false)
        onStateChanged = null
    }

}
