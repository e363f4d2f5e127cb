/*
 * Dagger factory that assembles MainInteractor through InteractorModule.storyInteractor from three
 * inputs: an InfoInteractor, a FileRepository and an AlbumAccessManager. ArViewModel takes a
 * MainInteractor in its injected constructor, so this factory supplies the type that loads stories
 * for the camera screen.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.data.repository.FileRepository;
import ru.galdaria.app.domain.interactor.InfoInteractor;
import ru.galdaria.app.domain.interactor.MainInteractor;
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManager;

public final class InteractorModule_StoryInteractorFactory implements Factory<MainInteractor> {
  private final InteractorModule module;

  private final Provider<InfoInteractor> infoInteractorProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<AlbumAccessManager> albumAccessManagerProvider;

  public InteractorModule_StoryInteractorFactory(InteractorModule module,
      Provider<InfoInteractor> infoInteractorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<AlbumAccessManager> albumAccessManagerProvider) {
    this.module = module;
    this.infoInteractorProvider = infoInteractorProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.albumAccessManagerProvider = albumAccessManagerProvider;
  }

  @Override
  public MainInteractor get() {
    // Arguments are fetched in declaration order: InfoInteractor, then FileRepository, then
    // AlbumAccessManager. Each provider is asked once per call, and the module receives the values
    // in that same order.
    return storyInteractor(module, infoInteractorProvider.get(), fileRepositoryProvider.get(), albumAccessManagerProvider.get());
  }

  public static InteractorModule_StoryInteractorFactory create(InteractorModule module,
      Provider<InfoInteractor> infoInteractorProvider,
      Provider<FileRepository> fileRepositoryProvider,
      Provider<AlbumAccessManager> albumAccessManagerProvider) {
    return new InteractorModule_StoryInteractorFactory(module, infoInteractorProvider, fileRepositoryProvider, albumAccessManagerProvider);
  }

  public static MainInteractor storyInteractor(InteractorModule instance,
      InfoInteractor infoInteractor, FileRepository fileRepository,
      AlbumAccessManager albumAccessManager) {
    // The module's MainInteractor is null-checked; a null raises NullPointerException rather than
    // leaving ArViewModel without an interactor.
    return Preconditions.checkNotNullFromProvides(instance.storyInteractor(infoInteractor, fileRepository, albumAccessManager));
  }
}
