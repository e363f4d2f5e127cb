/*
 * Keeps a local table of album info in step with the remote API and serves reads from it.
 * updateAll derives album ids from the directories returned by fileRepository and rebuilds the
 * whole table. update refreshes one album. getInfo and getAll read only the stored rows. Writes
 * run on the IO dispatcher inside onRight, so rows are cleared and replaced only for a right-side
 * request result.
 */
package ru.galdaria.app.data.repository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.galdaria.app.core.functional.onRight
import ru.galdaria.app.core.utils.request
import ru.galdaria.app.domain.model.InfoModel
import ru.galdaria.app.framework.database.dao.InfoDao
import ru.galdaria.app.framework.database.entity.InfoEntity
import ru.galdaria.app.framework.database.entity.toModel
import ru.galdaria.app.framework.network.source.api.RemoteApi

class InfoRepositoryImpl @Inject constructor(
    private val api: RemoteApi,
    private val dao: InfoDao,
    private val fileRepository: FileRepository
) : InfoRepository {

    /**
     * The directory names "2003" and "1500" give [3]: "1500" is below the offset and is dropped,
     * as are non-numeric names and plain files.
     */
    override suspend fun updateAll() {
        // Album directories are named by their id plus 2000
        val albumIdList = fileRepository.getAllAlbums()
            .filter { it.isDirectory }
            .mapNotNull { it.name.toIntOrNull() }
            .filter { it >= 2000 }
            .map { it - 2000 }

        request({ api.getInfoForAlbums(albumIdList) }, { it })
            .let { res ->
                withContext(Dispatchers.IO) {
                    res.onRight {
                        // Every row is wiped, so albums that are no longer on disk lose their
                        // info.
                        dao.clearTable()
                        dao.insert(it.map { it.map { it.toEntity() } }.flatten())
                    }
                }
            }
    }

    override suspend fun update(album: Int) {

        request({ api.getInfoForAlbums(listOf(album)) }, { it })
            .let { res ->
                withContext(Dispatchers.IO) {
                    res.onRight {
                        // Only this album's rows are cleared, so the other albums keep their
                        // stored info.
                        dao.clearAlbum(album)
                        dao.insert(it.map { it.map { it.toEntity() } }.flatten())
                    }
                }
            }


    }

    override fun getInfo(album: Int, photo: Int): InfoModel? = dao.getByAlbumIdAndPhotoId(album, photo)?.toModel()

    override fun getAll(): List<InfoModel> = dao.getAll().map(InfoEntity::toModel)
}
