/*
 * Binds each repository interface to its implementation as a singleton. The file and storage
 * repositories wrap their network sources, and the info repository is built on top of the remote
 * API, the DAO and the file repository.
 */
package ru.galdaria.app.di.module

import dagger.Module
import dagger.Provides
import ru.galdaria.app.data.repository.FileRepository
import ru.galdaria.app.data.repository.FileRepositoryImpl
import ru.galdaria.app.data.repository.InfoRepository
import ru.galdaria.app.data.repository.InfoRepositoryImpl
import ru.galdaria.app.data.repository.StorageRepository
import ru.galdaria.app.data.repository.StorageRepositoryImpl
import ru.galdaria.app.framework.database.dao.InfoDao
import ru.galdaria.app.framework.network.source.FileSource
import ru.galdaria.app.framework.network.source.StorageSource
import ru.galdaria.app.framework.network.source.api.RemoteApi
import javax.inject.Singleton

@Module
class DataModule {

    @Singleton
    @Provides
    fun storyRepository(
        fileSource: FileSource
    ): FileRepository = FileRepositoryImpl(fileSource)

    @Singleton
    @Provides
    fun storageRepository(
        storageSource: StorageSource
    ): StorageRepository = StorageRepositoryImpl(storageSource)

    /**
     * The FileRepository here comes from storyRepository above. Because of the singleton scope,
     * this repository and every other consumer of FileRepository share one instance.
     */
    @Singleton
    @Provides
    fun infoRepository(
        remoteApi: RemoteApi,
        infoDao: InfoDao,
        fileRepository: FileRepository
    ): InfoRepository = InfoRepositoryImpl(remoteApi, infoDao, fileRepository)
}
