/*
 * Dagger factory for InfoInteractor, built by InteractorModule from an InfoRepository that its
 * provider supplies. InfoRepository is the type that DataModule_InfoRepositoryFactory builds from
 * RemoteApi, InfoDao and FileRepository.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.data.repository.InfoRepository;
import ru.galdaria.app.domain.interactor.InfoInteractor;

public final class InteractorModule_InfoInteractorFactory implements Factory<InfoInteractor> {
  private final InteractorModule module;

  private final Provider<InfoRepository> infoRepositoryProvider;

  public InteractorModule_InfoInteractorFactory(
      InteractorModule module, Provider<InfoRepository> infoRepositoryProvider) {
    this.module = module;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public InfoInteractor get() {
    // Each get() asks the repository provider and the module again.
    return infoInteractor(module, infoRepositoryProvider.get());
  }

  public static InteractorModule_InfoInteractorFactory create(
      InteractorModule module, Provider<InfoRepository> infoRepositoryProvider) {
    return new InteractorModule_InfoInteractorFactory(module, infoRepositoryProvider);
  }

  public static InfoInteractor infoInteractor(
      InteractorModule instance, InfoRepository infoRepository) {
    // A null interactor raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.infoInteractor(infoRepository));
  }
}
