/*
 * Declares a Dagger subcomponent with no extra modules that injects the download foreground
 * service.
 */
package ru.galdaria.app.di.component

import dagger.Subcomponent
import ru.galdaria.app.presentation.service.DownloadForegroundService

@Subcomponent
interface ServiceComponent {
    fun injectDownloadForegroundService(service: DownloadForegroundService)
}
