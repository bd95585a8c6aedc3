/*
 * Holds one process-wide booster state: a clamped boost level and equalizer settings kept in
 * SharedPreferences, a VolumeBooster and AudioEqualizer created and released together with
 * BoosterService, and listeners told about level and state changes. tryInit must run before
 * anything that touches prefs; enable calls it, starts the service and creates both effects, while
 * disable stops the service and releases them.
 */
package app.booster

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import app.audioEffects.AudioEqualizer
import app.audioEffects.VolumeBooster

object BoosterCase {
    lateinit var prefs: SharedPreferences
    var isInitialized = false

    fun tryInit(context: Context) {
        if (!isInitialized) {
            prefs = context.getSharedPreferences("BoosterCase", Context.MODE_PRIVATE)
            // settings
            setLevel(prefs.getInt("boostLevel", boostLevel))
            isInitialized = true
        }
    }

    fun enable(context: Context) {
        tryInit(context)
        BoosterService.tryIntentStart(context)
        tryCreateVolumeBooster()
        tryCreateAudioEqualizer()
    }

    fun disable() {
        BoosterService.tryStop()
        tryReleaseVolumeBooster()
        tryReleaseAudioEqualizer()
    }

    fun getIsEnabled(): Boolean {
        val service = BoosterService.getInst()
        // Enabled only when the service instance exists and has marked itself started.
        return service != null && BoosterService.isStarted
    }

    var boostLevel = 0
        private set

    fun setLevelBy(delta: Int, immediate: Boolean = false) {
        setLevel(boostLevel + delta, immediate)
    }

    fun setLevel(level: Int, immediate: Boolean = false) {
        val oldValue = boostLevel
        boostLevel = level
        // Example: at 90, setLevelBy(30) gives 120, clamped to 100; already at 100, nothing is
        // saved and no listener is called.
        if (boostLevel < -100) boostLevel = -100
        if (boostLevel > 100) boostLevel = 100
        if (oldValue != boostLevel) {
            prefs.edit().putInt("boostLevel", boostLevel).commit()
            // The flag is set on BoosterService only when the level actually changed.
            if (immediate) BoosterService.isUpdateNotificationImmediate = true

            updateVolumeBooster()
            for (ls in listeners) {
                ls.onBoostLevelChanged(boostLevel)
            }
        }
    }

    var volumeBooster: VolumeBooster? = null

    fun tryCreateVolumeBooster() {
        // A second call keeps the existing booster and sends no notification.
        if (volumeBooster == null) {
            volumeBooster = VolumeBooster(0).apply {
                onLog = { tag, desc -> Log.e(tag, desc) }
            }
            volumeBooster?.isEnabled = true
            updateVolumeBooster()
            for (ls in listeners) {
                ls.onBoostStateChanged(true)
            }
        }
    }

    fun updateVolumeBooster() {
        volumeBooster?.boostLevel = boostLevel
    }

    fun tryReleaseVolumeBooster() {
        if (volumeBooster != null) {
            volumeBooster?.release()
            volumeBooster = null
            for (ls in listeners) {
                ls.onBoostStateChanged(false)
            }
        }
    }

    var audioEqualizer: AudioEqualizer? = null

    fun tryCreateAudioEqualizer() {
        if (audioEqualizer == null) {
            audioEqualizer = AudioEqualizer(0).apply {
                onLog = { tag, desc -> Log.e(tag, desc) }
            }
            audioEqualizer?.isEnabled = prefs.getBoolean("eq_enabled", false)
            // equalizerBandsCount reads the equalizer just assigned, so each band gets its saved
            // level, defaulting to 0.5.
            for (band in 0 until equalizerBandsCount) {
                audioEqualizer?.setBandLevel(band, getEqualizerBandLevel(band))
            }
            for (ls in listeners) {
                ls.onEqualizerStateChanged(true)
            }
        }
    }

    val equalizerBandsCount: Int
        get() = audioEqualizer?.numberOfBands ?: 0

    val equalizerBandsLevel: List<Float>
        get() {
            val count = equalizerBandsCount
            return buildList {
                if (count > 0) {
                    for (band in 0 until count) {
                        add(getEqualizerBandLevel(band))
                    }
                }
            }
        }

    fun getEqualizerBandLevel(band: Int): Float {
        return prefs.getFloat("eq band:$band", 0.5f)
    }

    fun setEqualizerBandLevel(band: Int, level: Float) {
        // Saved even with no equalizer, so the value is applied the next time one is created.
        audioEqualizer?.setBandLevel(band, level)
        prefs.edit().putFloat("eq band:$band", level).commit()
    }

    fun setEqualizerState(isEnabled: Boolean) {
        audioEqualizer?.isEnabled = isEnabled
        prefs.edit().putBoolean("eq_enabled", isEnabled).commit()
    }

    fun tryReleaseAudioEqualizer() {
        if (audioEqualizer != null) {
            audioEqualizer?.release()
            audioEqualizer = null
            for (ls in listeners) {
                ls.onEqualizerStateChanged(false)
            }
        }
    }

    /**
     * Duplicates are allowed and each copy is notified; removeListener drops only the first match.
     */
    var listeners: MutableList<BoosterCaseListener> = mutableListOf()

    fun addListener(listener: BoosterCaseListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: BoosterCaseListener) {
        listeners.remove(listener)
    }
}
