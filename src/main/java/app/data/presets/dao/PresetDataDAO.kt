/*
 * Room data access for saved presets: id lookup, insert and delete, plus positional reads by
 * zero-based row offset, either in storage order or from the highest id down.
 */
package app.data.presets.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.data.presets.entity.PresetData

@Dao
interface PresetDataDAO {
    @Query("select max(id) from PresetData")
    fun getLastId(): Long

    @Query("select count(id) from PresetData")
    fun getRowsCount(): Long

    @Query("select * from PresetData where id = :id")
    fun getById(id: Long): PresetData?

    @Query("delete from PresetData where id = :id")
    fun deleteById(id: Long)

    @Insert
    fun insert(data: PresetData): Long

    /**
     * No order by, so the row at a given offset follows whatever order SQLite returns.
     */
    @Query("select * from PresetData limit 1 offset :row")
    fun getByRow(row: Long): PresetData?

    @Query("select * from PresetData order by id desc limit 1 offset :row")
    fun getByRowInvert(row: Long): PresetData?
}
