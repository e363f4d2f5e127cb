/*
 * Immutable value holding the optional URL and text for one album photo.
 */
package ru.galdaria.app.domain.model

data class InfoModel(val albumId: Int, val photoId: Int, val url: String?, val text: String?)
