/*
 * Provides the domain interactors as singletons. The main interactor is composed of the info
 * interactor, the file repository and the album access manager.
 */
package ru.galdaria.app.di.module

import dagger.Module
import dagger.Provides
import ru.galdaria.app.data.repository.FileRepository
import ru.galdaria.app.data.repository.InfoRepository
import ru.galdaria.app.domain.interactor.InfoInteractor
import ru.galdaria.app.domain.interactor.InfoInteractorImpl
import ru.galdaria.app.domain.interactor.MainInteractor
import ru.galdaria.app.domain.interactor.MainInteractorImpl
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManager
import javax.inject.Singleton

@Module
class InteractorModule {

    @Singleton
    @Provides
    fun storyInteractor(
        infoInteractor: InfoInteractor,
        fileRepository: FileRepository,
        albumAccessManager: AlbumAccessManager
    ): MainInteractor =
        MainInteractorImpl(infoInteractor, fileRepository, albumAccessManager)

    /**
     * Builds the InfoInteractor that storyInteractor consumes. Dagger resolves that dependency by
     * type, so the order of the providers in this class does not matter.
     */
    @Singleton
    @Provides
    fun infoInteractor(
        infoRepository: InfoRepository
    ): InfoInteractor = InfoInteractorImpl(infoRepository)
}
