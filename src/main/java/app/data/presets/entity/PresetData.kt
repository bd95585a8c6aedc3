/*
 * Stored preset: a name and its bands text, keyed by a generated id.
 */
package app.data.presets.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PresetData(
    var name: String,
    var bands: String
) {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
