/*
 * Starts an album download by id and reports its progress as observable LiveData.
 */
package ru.galdaria.app.framework.network.source

import androidx.lifecycle.LiveData

import java.io.File

import ru.galdaria.app.framework.utils.FileDownloadProcess

interface StorageSource {
    fun getAlbum(id: String): LiveData<FileDownloadProcess<File>>
}
