/*
 * Room database holding one table of PresetData rows, reached through PresetDataDAO.
 */
package app.data.presets

import androidx.room.Database
import androidx.room.RoomDatabase
import app.data.presets.dao.PresetDataDAO
import app.data.presets.entity.PresetData

@Database(
    entities = [PresetData::class],
    version = 1
)
abstract class DBPresets : RoomDatabase() {
    abstract fun presetDataDAO(): PresetDataDAO
}
