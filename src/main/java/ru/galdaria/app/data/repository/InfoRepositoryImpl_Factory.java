/*
 * Supplies InfoRepositoryImpl to Dagger. It pulls a RemoteApi, an InfoDao and a FileRepository
 * from three Providers and passes them, in that order, to the repository constructor through
 * newInstance.
 */
package ru.galdaria.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.framework.database.dao.InfoDao;
import ru.galdaria.app.framework.network.source.api.RemoteApi;

public final class InfoRepositoryImpl_Factory implements Factory<InfoRepositoryImpl> {
  private final Provider<RemoteApi> apiProvider;

  private final Provider<InfoDao> daoProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public InfoRepositoryImpl_Factory(Provider<RemoteApi> apiProvider, Provider<InfoDao> daoProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public InfoRepositoryImpl get() {
    // All three providers are queried on every call, so each get yields a new repository wired to
    // whatever each provider returns at that moment.
    return newInstance(apiProvider.get(), daoProvider.get(), fileRepositoryProvider.get());
  }

  public static InfoRepositoryImpl_Factory create(Provider<RemoteApi> apiProvider,
      Provider<InfoDao> daoProvider, Provider<FileRepository> fileRepositoryProvider) {
    return new InfoRepositoryImpl_Factory(apiProvider, daoProvider, fileRepositoryProvider);
  }

  /**
   * Builds the repository directly from dependencies that are already resolved, bypassing the
   * Providers; the argument order matches the constructor's.
   */
  public static InfoRepositoryImpl newInstance(RemoteApi api, InfoDao dao,
      FileRepository fileRepository) {
    return new InfoRepositoryImpl(api, dao, fileRepository);
  }
}
