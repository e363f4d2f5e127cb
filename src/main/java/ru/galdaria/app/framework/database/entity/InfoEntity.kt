/*
 * Room row for one photo's info, plus a mapper to the domain model.
 */
package ru.galdaria.app.framework.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ru.galdaria.app.domain.model.InfoModel

@Entity(tableName = "info")
data class InfoEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "album_id") val albumId: Int,
    @ColumnInfo(name = "photo_id") val photoId: Int,
    @ColumnInfo(name = "url") val url: String?,
    @ColumnInfo(name = "text") val text: String?,
)

/**
 * The mapping drops the row id, because the domain model keeps only the album, photo, URL and
 * text.
 */
fun InfoEntity.toModel(): InfoModel {
    return InfoModel(
        this.albumId, this.photoId, this.url, this.text
    )
}
