/*
 * Manages equalizer presets: eight built-in presets held in memory and user presets stored in a
 * Room database, with each preset's bands kept as one pipe-separated string of floats. tryInit
 * must run before any database-backed call, because those calls dereference presetDataDAO with !!
 * and throw if it is null. destroy closes the database and nulls the same fields. Each suspend
 * operation has a callback twin that runs it on the IO dispatcher and posts the outcome to the
 * main looper, so callbacks may touch UI.
 */
package app.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import androidx.room.Room
import app.R
import app.data.presets.DBPresets
import app.data.presets.dao.PresetDataDAO
import app.data.presets.entity.PresetData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EqualizerPresets(
    val context: Context
) {

    /**
     * Set only by tryInit, so the database and preferences are built at most once per instance.
     */
    var isInit = false

    var db: DBPresets? = null
    var presetDataDAO: PresetDataDAO? = null
    var prefs: SharedPreferences? = null

    var isDestroyed = false

    /**
     * Matched to defaultPresetsBands by index, so both lists must stay the same length.
     */
    var defaultPresetsNames = listOf(
        context.getString(R.string.t_default),
        context.getString(R.string.preset_bass_boost),
        context.getString(R.string.preset_enhanced),
        context.getString(R.string.preset_rap),
        context.getString(R.string.preset_rock),
        context.getString(R.string.preset_pop),
        context.getString(R.string.preset_live),
        context.getString(R.string.preset_vocal)
    )

    /**
     * The empty first entry decodes through getPresetBands to a single 0.5f band.
     */
    var defaultPresetsBands = listOf(
        "",
        "1f|1f|0.3f|0.4f|0.5f",
        "0.5f|0.413f|0.544f|0.437f|0.574f",
        "0.5f|0.7f|0.5f|0.7f|0.5f",
        "0.6f|0.3f|0.44f|0.55f|0.6f",
        "0.4f|0.6f|0.42f|0.4f|0.42f",
        "0.37f|0.52f|0.54f|0.51f|0.5f",
        "0.3f|0.5f|0.75f|0.6f|0.4f"
    )

    /**
     * Uses the application context for the database so it does not hold the caller's context.
     */
    fun tryInit() {
        if (!isInit) {
            db = Room.databaseBuilder(
                context.applicationContext,
                DBPresets::class.java, "DBPresets"
            ).build()
            presetDataDAO = db!!.presetDataDAO()

            prefs = context.getSharedPreferences("EqualizerPresets", Context.MODE_PRIVATE)

            isInit = true
        }
    }

    fun getPresets(callback: (List<PresetData>) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = getPresets()
            Handler(Looper.getMainLooper()).post {
                callback(result)
            }
        }
    }

    suspend fun getPresets(): List<PresetData> {
        val result = mutableListOf<PresetData>()
        // Default presets use negative ids
        defaultPresetsNames.forEachIndexed { index, s ->
            result.add(PresetData(s, defaultPresetsBands[index]).apply {
                // Index 0 becomes -1 and index 7 becomes -8, keeping every built-in id below zero.
                this.id = -index - 1L
            })
        }

        // Stored rows follow the built-ins, fetched one query per row through getByRow.
        val count = presetDataDAO!!.getRowsCount()

        (0 until count).forEach {
            result.add(getByRow(it))
        }

        return result
    }

    fun get(presetId: Long, callback: (PresetData) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = get(presetId)
            Handler(Looper.getMainLooper()).post {
                callback(result)
            }
        }
    }

    suspend fun get(
        presetId: Long
    ): PresetData {
        // An unknown id yields a placeholder named "Preset" with empty bands rather than null.
        return presetDataDAO!!.getById(presetId) ?: PresetData("Preset", "")
    }

    suspend fun getByRow(
        presetRow: Long
    ): PresetData {
        return presetDataDAO!!.getByRowInvert(presetRow) ?: PresetData("Preset", "")
    }

    fun remove(presetId: Long, callback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            remove(presetId)
            Handler(Looper.getMainLooper()).post {
                callback()
            }
        }
    }

    suspend fun remove(presetId: Long) {
        presetDataDAO!!.deleteById(presetId)
    }

    fun getPresetBands(presetData: PresetData): List<Float> {
        // Any piece that fails to parse becomes 0.5f, e.g. "0.3|abc" gives [0.3, 0.5].
        return presetData.bands.split("|").map { it.toFloatOrNull() ?: 0.5f }
    }

    fun addNewPreset(
        newName: String,
        bands: List<Float>,
        callback: () -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            addNewPreset(newName, bands)
            Handler(Looper.getMainLooper()).post {
                callback()
            }
        }
    }

    suspend fun addNewPreset(
        newName: String,
        bands: List<Float>
    ): Long {
        // The returned id is computed before the insert as the last id plus one; the insert's own
        // result is not used.
        val newPresetId = (presetDataDAO!!.getLastId() + 1)
        presetDataDAO!!.insert(
            PresetData(
                newName, transformBandsValuesToString(bands)
            )
        )
        return newPresetId
    }

    /**
     * Joins with "|" and no trailing separator, e.g. [0.5, 1.0] gives "0.5|1.0"; an empty list
     * gives "".
     */
    fun transformBandsValuesToString(bands: List<Float>): String {
        val sb = StringBuilder()
        bands.forEachIndexed { index, fl ->
            sb.append(fl.toString())
            if (index != bands.lastIndex) {
                sb.append("|")
            }
        }
        return sb.toString()
    }

    fun destroy() {
        // The flag makes repeated destroy calls no-ops.
        if (!isDestroyed) {
            isDestroyed = true

            db?.close()
            db = null
            presetDataDAO = null
            prefs = null
        }
    }
}
