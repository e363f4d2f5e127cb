@file:JvmName("InfoEntityKt")

package ru.galdaria.app.framework.database.entity

import ru.galdaria.app.domain.model.InfoModel

/**
 * Drops the database id.
 */
fun InfoEntity.toModel(): InfoModel {
    return InfoModel(
        this.albumId, this.photoId, this.url, this.text
    )
}
