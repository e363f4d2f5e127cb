/*
 * Backs the splash screen: it records the launch time in preferences and reports whether any
 * albums are stored, using the injected FileSourceImpl.
 */
package ru.galdaria.app.presentation.ui.splash

import androidx.lifecycle.ViewModel
import java.util.Date
import javax.inject.Inject
import ru.galdaria.app.framework.manager.preferences.PreferencesManager
import ru.galdaria.app.framework.network.source.FileSourceImpl

class SplashViewModel @Inject constructor(
    private val fileSource: FileSourceImpl,
    private val preferencesManager: PreferencesManager
) : ViewModel() {

    /**
     * DownloadForegroundService reports this value with its errors.
     */
    fun saveLaunchTime() {
        // Date.toString text in the device's time zone, overwriting the earlier value under the
        // "TIME" key.
        preferencesManager.saveString("TIME", Date().toString())
    }

    /**
     * Lists every album on each call, just to test for emptiness.
     */
    fun hasAlbums(): Boolean = fileSource.getAllAlbums().isNotEmpty()
}
