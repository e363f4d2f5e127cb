/*
 * Builds InfoInteractorImpl objects for dependency injection: get resolves an InfoRepository from
 * the stored provider and passes it to newInstance, so each get call constructs a new interactor,
 * while the static create and newInstance let callers skip building this factory or the provider.
 */
package ru.galdaria.app.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.data.repository.InfoRepository;

public final class InfoInteractorImpl_Factory implements Factory<InfoInteractorImpl> {
  private final Provider<InfoRepository> infoRepositoryProvider;

  public InfoInteractorImpl_Factory(Provider<InfoRepository> infoRepositoryProvider) {
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  @Override
  public InfoInteractorImpl get() {
    return newInstance(infoRepositoryProvider.get());
  }

  public static InfoInteractorImpl_Factory create(
      Provider<InfoRepository> infoRepositoryProvider) {
    return new InfoInteractorImpl_Factory(infoRepositoryProvider);
  }

  public static InfoInteractorImpl newInstance(InfoRepository infoRepository) {
    return new InfoInteractorImpl(infoRepository);
  }
}
