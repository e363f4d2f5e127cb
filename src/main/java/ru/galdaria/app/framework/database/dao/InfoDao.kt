/*
 * Room DAO for the info table, with batch and single inserts, lookups and deletes. Every method is
 * synchronous, so callers must run them off the main thread.
 */
package ru.galdaria.app.framework.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import ru.galdaria.app.framework.database.entity.InfoEntity

@Dao
interface InfoDao {
    /**
     * REPLACE triggers on primary-key conflicts, so a row is overwritten only when the entity
     * carries an existing id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<InfoEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(info: InfoEntity)

    /**
     * Returns null when no row matches the album and photo pair.
     */
    @Query("SELECT * FROM info WHERE album_id = :albumId AND photo_id = :photoId")
    fun getByAlbumIdAndPhotoId(albumId: Int, photoId: Int): InfoEntity?

    @Query("SELECT * FROM info")
    fun getAll() : List<InfoEntity>

    @Query("DELETE FROM info WHERE album_id = :albumId")
    fun clearAlbum(albumId: Int)

    @Query("DELETE FROM info")
    fun clearTable()
}
