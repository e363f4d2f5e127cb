/*
 * Builds stories from album folders on disk. Each image named with a number becomes a story,
 * paired with its photo info and with a video carrying the same number. Albums are read through
 * FileRepository, and locked ones are skipped via AlbumAccessManager. Albums that end up with no
 * video are deleted from disk. The remaining methods delegate straight to FileRepository.
 */
package ru.galdaria.app.domain.interactor

import android.util.Log

import io.reactivex.Observable

import java.io.File

import javax.inject.Inject

import ru.galdaria.app.data.repository.FileRepository
import ru.galdaria.app.domain.model.StoryModel
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManager

class MainInteractorImpl
@Inject
constructor(
    private val infoInteractor: InfoInteractor,
    private val fileRepository: FileRepository,
    private val albumAccessManager: AlbumAccessManager
) : MainInteractor {

    // Group 1 holds the digits after a letter, underscore or hyphen prefix. For example,
    // "img_12.jpg" gives "12". A name with letters between two digit runs does not match.
    private val imagePattern = "^[a-zA-Z_-]*([0-9]+)[a-zA-Z]*(.jpg|.png|.jpeg)$"
    private val videoPattern = "^[a-zA-Z_-]*([0-9]+)[a-zA-Z]*(.mp4)$"
    // A masked name such as "masked_7.mp4" also matches videoPattern, so it is attached as the
    // video too.
    private val maskedPattern = "^masked?[a-zA-Z_-]*([0-9]+)[a-zA-Z]*(.mp4)$"

    override suspend fun getAllStories(): List<StoryModel> {

        val imageRegex = Regex(imagePattern)
        val videoRegex = Regex(videoPattern)
        val maskedRegex = Regex(maskedPattern)

        val allAlbums = fileRepository.getAllAlbums()
        val result = mutableListOf<StoryModel>()

        println("test version albums: $allAlbums")

        for (album in allAlbums) {

            if (!album.exists() || !album.isDirectory) continue

            // Locked albums are neither shown nor deleted.
            if (albumAccessManager.getAlbumLock(album.name)) continue

            val albumFiles = fileRepository.getAlbum(album)

            println("test version files: $albumFiles")

            val stories = mutableListOf<StoryModel>()
            val others = mutableListOf<File>()

            // The first pass collects image stories, and non-image files are kept for the video
            // pass.
            for (file in albumFiles) {

                val imgMatch = imageRegex.find(file.name)
                println("test version imgMatch: $imgMatch")
                if (imgMatch != null) {
                    val number = imgMatch.groupValues[1]

                    val infoModel = infoInteractor.getInfo(album.name, number)
                    Log.e("storyModel", "photo $number $infoModel")

                    stories += StoryModel(
                        albumId = album.name,
                        number = number,
                        photo = file,
                        video = null,
                        info = infoModel
                    )
                } else {
                    others += file
                }
            }

            // Videos are matched only after every image story exists, so file order within the
            // album does not matter for pairing.
            for (file in others) {

                val videoMatch = videoRegex.find(file.name)
                val maskedMatch = maskedRegex.find(file.name)
                println("test version videoMatch: $videoMatch")
                if (videoMatch != null) {
                    val number = videoMatch.groupValues[1]

                    // Only the first story with this number gets the video. When several videos
                    // share a number, the last one processed wins.
                    stories.find { it.number == number }?.let {
                        it.video = file
                        if (maskedMatch != null) {
                            it.masked = true
                        }
                    }
                }
            }

            // Albums without any video are removed from disk
            if (stories.any { it.video != null }) {
                result.addAll(stories)
            } else {
                // Deletes only direct children. If a subfolder remains, album.delete() fails and
                // the folder stays.
                album.listFiles()?.onEach {
                    it.delete()
                    println("test version delete: true")
                }
                album.delete()
            }
        }

        // Even in a kept album, stories whose image has no matching video are dropped here.
        return result.filter { it.video != null }
    }

    override fun loadAlbum(id: String): Observable<List<StoryModel>> {
        return Observable.just(listOf())
    }

    override fun saveAlbum(album: String, zip: File): Boolean {
        return fileRepository.saveAlbum(album, zip)
    }

    override fun checkAlbumExists(name: String): Boolean {
        return fileRepository.albumExists(name)
    }

    override fun deleteAll(): Boolean {
        return fileRepository.deleteAll()
    }

    override fun deleteLast(): Boolean {
        return fileRepository.deleteLast()
    }
}
