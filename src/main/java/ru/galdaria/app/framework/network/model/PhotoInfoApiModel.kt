/*
 * Gson model for one photo info record that maps the snake_case album_id and photo_id fields and
 * converts to the database InfoEntity.
 */
package ru.galdaria.app.framework.network.model

import com.google.gson.annotations.SerializedName

import ru.galdaria.app.framework.database.entity.InfoEntity

data class PhotoInfoApiModel(
    val id: Int,
    @SerializedName("album_id")
    val albumId: Int,
    @SerializedName("photo_id")
    val photoId: Int,
    val url: String?,
    val text: String?
) {
    /**
     * Widens id to Long; the arguments are passed by position.
     */
    fun toEntity(): InfoEntity {
        return InfoEntity(
            id.toLong(),
            albumId,
            photoId,
            url,
            text
        )
    }
}
