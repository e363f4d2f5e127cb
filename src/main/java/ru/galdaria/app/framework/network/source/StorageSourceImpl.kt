/*
 * Downloads albums/<id>.zip from Firebase Storage into a temp file. It turns the task's callbacks
 * into FileDownloadProcess states on one LiveData: started, then loading with a percent, then
 * success with the file or error.
 */
package ru.galdaria.app.framework.network.source

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.storage.FirebaseStorage

import java.io.File

import javax.inject.Inject

import ru.galdaria.app.framework.utils.FileDownloadProcess

class StorageSourceImpl @Inject constructor(private val storage: FirebaseStorage) : StorageSource {
    override fun getAlbum(id: String): LiveData<FileDownloadProcess<File>> {
        val result = MutableLiveData<FileDownloadProcess<File>>()
        val storageRef = storage.reference.child("albums/$id.zip")
        val file = File.createTempFile("album$id", "zip")
        // Set before the download starts, so the first observer sees the started state.
        result.value = FileDownloadProcess.started()
        storageRef
            .getFile(file)
            .addOnSuccessListener {
                Log.d("download", "complete")
                result.value = FileDownloadProcess.success(file)
            }
            .addOnFailureListener {
                // The temp file is removed on failure; on success it is handed to the caller.
                file.delete()
                result.value = FileDownloadProcess.error()
            }
            .addOnProgressListener { taskSnapshot ->
                result.apply {
                    // totalByteCount is -1 while the size is unknown, and those updates are
                    // skipped.
                    if (taskSnapshot.totalByteCount != -1L) {
                        val progress =
                            ((taskSnapshot.bytesTransferred.toFloat() / taskSnapshot.totalByteCount.toFloat()) * 100)
                        Log.d(
                            "download",
                            "${taskSnapshot.bytesTransferred}/${taskSnapshot.totalByteCount} is $progress"
                        )
                        value = FileDownloadProcess.loading(progress.toInt())
                    }
                }
            }
        return result
    }
}
