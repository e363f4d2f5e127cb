/*
 * Holds one step of a download as a status, optional data and optional progress, built through
 * factories that fix the progress value per status.
 */
package ru.galdaria.app.framework.utils

class FileDownloadProcess<out T>(val status: Status, val data: T?, val progress: Int?) {
    companion object {
        fun <T> success(data: T?): FileDownloadProcess<T> {
            // Success always reports progress 100.
            return FileDownloadProcess(Status.SUCCESS, data, 100)
        }

        fun <T> error(): FileDownloadProcess<T> {
            // Error carries neither data nor progress.
            return FileDownloadProcess(Status.ERROR, null, null)
        }

        fun <T> loading(progress: Int?): FileDownloadProcess<T> {
            return FileDownloadProcess(Status.LOADING, null, progress)
        }

        fun <T> started(): FileDownloadProcess<T> {
            return FileDownloadProcess(Status.STARTED, null, 0)
        }
    }
}
