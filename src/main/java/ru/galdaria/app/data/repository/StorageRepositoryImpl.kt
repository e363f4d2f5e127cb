/*
 * Fulfils StorageRepository by passing each album id straight to StorageSource and returning the
 * LiveData it gives back, without caching, mapping or any added state.
 */
package ru.galdaria.app.data.repository

import androidx.lifecycle.LiveData

import java.io.File
import java.io.IOException

import javax.inject.Inject

import ru.galdaria.app.framework.network.source.StorageSource
import ru.galdaria.app.framework.utils.FileDownloadProcess

class StorageRepositoryImpl @Inject constructor(
    private val storageSource: StorageSource
) : StorageRepository {
    @Throws(IOException::class)
    override fun getAlbum(id: String): LiveData<FileDownloadProcess<File>> {
        return storageSource.getAlbum(id)
    }
}
