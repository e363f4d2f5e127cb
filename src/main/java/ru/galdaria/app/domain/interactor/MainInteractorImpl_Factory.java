/*
 * Supplies MainInteractorImpl objects to Dagger. The three providers are stored at construction,
 * and each get call asks them for an InfoInteractor, a FileRepository and an AlbumAccessManager,
 * in that order. get then hands the three values to newInstance, which calls the
 * MainInteractorImpl constructor directly.
 */
package ru.galdaria.app.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.data.repository.FileRepository;
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManager;

public final class MainInteractorImpl_Factory implements Factory<MainInteractorImpl> {
  private final Provider<InfoInteractor> infoInteractorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<AlbumAccessManager> albumAccessManagerProvider;

  public MainInteractorImpl_Factory(Provider<InfoInteractor> infoInteractorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<AlbumAccessManager> albumAccessManagerProvider) {
    this.infoInteractorProvider = infoInteractorProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.albumAccessManagerProvider = albumAccessManagerProvider;
  }

  @Override
  public MainInteractorImpl get() {
    // Nothing is cached here: the providers decide whether each dependency is shared or fresh, but
    // the MainInteractorImpl itself is new on every call.
    return newInstance(infoInteractorProvider.get(), fileRepositoryProvider.get(), albumAccessManagerProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same three providers.
   */
  public static MainInteractorImpl_Factory create(Provider<InfoInteractor> infoInteractorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<AlbumAccessManager> albumAccessManagerProvider) {
    return new MainInteractorImpl_Factory(infoInteractorProvider, fileRepositoryProvider, albumAccessManagerProvider);
  }

  public static MainInteractorImpl newInstance(InfoInteractor infoInteractor,
      FileRepository fileRepository, AlbumAccessManager albumAccessManager) {
    return new MainInteractorImpl(infoInteractor, fileRepository, albumAccessManager);
  }
}
