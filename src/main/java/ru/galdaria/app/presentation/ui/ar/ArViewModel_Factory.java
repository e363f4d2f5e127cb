/*
 * Builds ArViewModel objects for Dagger: get() takes a MainInteractor from the stored provider and
 * passes it to the constructor, so each call creates a separate ArViewModel even when the provider
 * returns the same interactor.
 */
package ru.galdaria.app.presentation.ui.ar;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.domain.interactor.MainInteractor;

public final class ArViewModel_Factory implements Factory<ArViewModel> {
  private final Provider<MainInteractor> mainInteractorProvider;

  public ArViewModel_Factory(Provider<MainInteractor> mainInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public ArViewModel get() {
    return newInstance(mainInteractorProvider.get());
  }

  public static ArViewModel_Factory create(Provider<MainInteractor> mainInteractorProvider) {
    return new ArViewModel_Factory(mainInteractorProvider);
  }

  public static ArViewModel newInstance(MainInteractor mainInteractor) {
    return new ArViewModel(mainInteractor);
  }
}
