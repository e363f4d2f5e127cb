/*
 * Dagger factory for InfoRepository. On each get() it pulls a RemoteApi, an InfoDao and a
 * FileRepository from its providers and hands them to DataModule.infoRepository. The static create
 * and infoRepository let callers build the factory or the value without the constructor.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.data.repository.FileRepository;
import ru.galdaria.app.data.repository.InfoRepository;
import ru.galdaria.app.framework.database.dao.InfoDao;
import ru.galdaria.app.framework.network.source.api.RemoteApi;

public final class DataModule_InfoRepositoryFactory implements Factory<InfoRepository> {
  private final DataModule module;

  private final Provider<RemoteApi> remoteApiProvider;

  private final Provider<InfoDao> infoDaoProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public DataModule_InfoRepositoryFactory(DataModule module, Provider<RemoteApi> remoteApiProvider,
      Provider<InfoDao> infoDaoProvider, Provider<FileRepository> fileRepositoryProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.infoDaoProvider = infoDaoProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public InfoRepository get() {
    // Nothing is cached here: each call asks every provider and the module again, so any reuse of
    // instances comes from how those providers are scoped.
    return infoRepository(module, remoteApiProvider.get(), infoDaoProvider.get(), fileRepositoryProvider.get());
  }

  public static DataModule_InfoRepositoryFactory create(DataModule module,
      Provider<RemoteApi> remoteApiProvider, Provider<InfoDao> infoDaoProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new DataModule_InfoRepositoryFactory(module, remoteApiProvider, infoDaoProvider, fileRepositoryProvider);
  }

  public static InfoRepository infoRepository(
      DataModule instance, RemoteApi remoteApi, InfoDao infoDao, FileRepository fileRepository) {
    // Fails with NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.infoRepository(remoteApi, infoDao, fileRepository));
  }
}
