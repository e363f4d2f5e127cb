/*
 * Records and reads a per-album locked flag keyed by album id.
 */
package ru.galdaria.app.framework.manager.preferences.album

interface AlbumAccessManager {
    fun saveAlbumLock(albumId: String, lock: Boolean)
    fun getAlbumLock(albumId: String): Boolean
}
