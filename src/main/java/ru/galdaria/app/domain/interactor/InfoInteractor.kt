/*
 * Declares photo info lookups by album and photo name, and info refreshes.
 */
package ru.galdaria.app.domain.interactor

import ru.galdaria.app.domain.model.InfoModel

interface InfoInteractor {
    suspend fun getInfo(album: String, photo: String): InfoModel?
    suspend fun updateAll()
    suspend fun update(album: String)
}
