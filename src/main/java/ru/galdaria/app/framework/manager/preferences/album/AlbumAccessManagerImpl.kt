/*
 * Persists each album's lock flag as a boolean preference under the album id with a fixed prefix.
 */
package ru.galdaria.app.framework.manager.preferences.album

import javax.inject.Inject

import ru.galdaria.app.framework.manager.preferences.PreferencesManager

class AlbumAccessManagerImpl @Inject constructor(
    private val preferencesManager: PreferencesManager
) :
    AlbumAccessManager {

    companion object {
        private const val KEY_PREFIX = "albumLock"
    }

    override fun saveAlbumLock(albumId: String, lock: Boolean) {
        // Album id "7" is stored under key "albumLock7"; an album that was never saved reads back
        // the getBool default.
        preferencesManager.saveBool("$KEY_PREFIX$albumId", lock)
    }

    override fun getAlbumLock(albumId: String): Boolean {
        return preferencesManager.getBool("$KEY_PREFIX$albumId")
    }
}
