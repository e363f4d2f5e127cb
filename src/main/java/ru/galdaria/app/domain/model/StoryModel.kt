/*
 * Story entry pairing a photo file with optional video, info and masking.
 */
package ru.galdaria.app.domain.model

import java.io.File

data class StoryModel(
    val albumId: String, val number: String, val photo: File,
    var video: File?, val info: InfoModel? = null, var masked: Boolean = false
)
