/*
 * Declares album access as LiveData emitting FileDownloadProcess states for a File.
 */
package ru.galdaria.app.data.repository

import androidx.lifecycle.LiveData

import java.io.File
import java.io.IOException

import ru.galdaria.app.framework.utils.FileDownloadProcess

interface StorageRepository {
    @Throws(IOException::class)
    fun getAlbum(id: String): LiveData<FileDownloadProcess<File>>
}
