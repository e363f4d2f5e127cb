/*
 * Builds MenuViewModel instances, each given a MainInteractor taken from the provider passed to
 * create or the constructor. get reads the provider and passes the result to newInstance, which
 * only calls the constructor.
 */
package ru.galdaria.app.presentation.ui.menu;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.domain.interactor.MainInteractor;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<MainInteractor> mainInteractorProvider;

  public MenuViewModel_Factory(Provider<MainInteractor> mainInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public MenuViewModel get() {
    // The interactor is fetched at each get, not once at construction.
    return newInstance(mainInteractorProvider.get());
  }

  public static MenuViewModel_Factory create(Provider<MainInteractor> mainInteractorProvider) {
    return new MenuViewModel_Factory(mainInteractorProvider);
  }

  public static MenuViewModel newInstance(MainInteractor mainInteractor) {
    return new MenuViewModel(mainInteractor);
  }
}
