/*
 * Turns string album and photo names into numeric repository ids and forwards lookups and
 * refreshes to InfoRepository. Lookups and full refreshes run on the IO dispatcher.
 */
package ru.galdaria.app.domain.interactor

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.galdaria.app.data.repository.InfoRepository
import ru.galdaria.app.domain.model.InfoModel

class InfoInteractorImpl
@Inject
constructor(
    private val infoRepository: InfoRepository
) : InfoInteractor {

    override suspend fun getInfo(
        album: String,
        photo: String
    ): InfoModel? = withContext(Dispatchers.IO) {

        val albumId = album.toIntOrNull()
        val photoId = photo.toIntOrNull()
        // Only numeric album names above 2000 reach the repository, shifted down by 2000. For
        // example, album "2005" and photo "3" query ids 5 and 3. Names like "abc" or "1500" give
        // null.
        if (albumId != null && photoId != null && albumId > 2000) {
            return@withContext infoRepository.getInfo(albumId - 2000, photoId)
        }

        null
    }

    override suspend fun updateAll() = withContext(Dispatchers.IO) {
        infoRepository.updateAll()
    }

    override suspend fun update(album: String) {
        val albumId = album.toIntOrNull()
        // Album names that fail the same check are silently ignored.
        if (albumId != null && albumId > 2000) {
            infoRepository.update(albumId - 2000)
        }
    }
}
