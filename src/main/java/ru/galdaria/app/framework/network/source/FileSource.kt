/*
 * Lists, checks, fills from zip archives and deletes album folders of files kept on local storage.
 */
package ru.galdaria.app.framework.network.source

import java.io.File

interface FileSource {
    fun getAllAlbums(): List<File>
    fun getAlbum(dir: File): List<File>
    fun albumExists(name: String): Boolean
    fun getAllFiles(): List<File>
    fun unzipAndSave(album: String, zip: File): Boolean
    fun deleteAll(): Boolean
    fun deleteLast(): Boolean
}
