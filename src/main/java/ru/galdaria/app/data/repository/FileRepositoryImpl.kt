/*
 * Implements FileRepository by forwarding every call unchanged to the injected FileSource, so
 * results, failures and side effects all come from that source.
 */
package ru.galdaria.app.data.repository

import ru.galdaria.app.framework.network.source.FileSource
import java.io.File
import javax.inject.Inject

class FileRepositoryImpl @Inject constructor(private val fileSource: FileSource) : FileRepository {
    override fun getAllAlbums(): List<File> {
        return fileSource.getAllAlbums()
    }

    override fun getAlbum(dir: File): List<File> {
        return fileSource.getAlbum(dir)
    }

    override fun albumExists(name: String): Boolean {
        return fileSource.albumExists(name)
    }

    override fun getAllFiles(): List<File> {
        return fileSource.getAllFiles()
    }

    /**
     * Saving maps to FileSource.unzipAndSave, passing the album name and zip file through in the
     * same order.
     */
    override fun saveAlbum(album: String, zip: File): Boolean {
        return fileSource.unzipAndSave(album, zip)
    }

    override fun deleteAll(): Boolean {
        return fileSource.deleteAll()
    }

    override fun deleteLast(): Boolean {
        return fileSource.deleteLast()
    }
}
