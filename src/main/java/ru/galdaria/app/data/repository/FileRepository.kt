/*
 * Declares album listing, lookup, saving and deletion over java.io.File, with save and delete
 * operations returning Boolean.
 */
package ru.galdaria.app.data.repository

import java.io.File

interface FileRepository {
    fun getAllAlbums(): List<File>
    fun getAlbum(dir: File): List<File>
    fun albumExists(name: String): Boolean
    fun getAllFiles(): List<File>
    fun saveAlbum(album: String, zip: File): Boolean
    fun deleteAll(): Boolean
    fun deleteLast(): Boolean
}
