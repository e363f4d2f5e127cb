/*
 * Declares story loading from stored albums and album file management: saving, existence checks
 * and deletion.
 */
package ru.galdaria.app.domain.interactor

import io.reactivex.Observable

import java.io.File

import ru.galdaria.app.domain.model.StoryModel

interface MainInteractor {
    /**
     * Suspends because building stories may query photo info.
     */
    suspend fun getAllStories(): List<StoryModel>
    fun loadAlbum(id: String): Observable<List<StoryModel>>
    fun saveAlbum(album: String, zip: File): Boolean
    fun checkAlbumExists(name: String): Boolean
    fun deleteAll(): Boolean
    fun deleteLast(): Boolean
}
