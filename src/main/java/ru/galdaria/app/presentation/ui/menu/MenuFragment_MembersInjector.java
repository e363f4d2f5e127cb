/*
 * Injects a ViewModelFactory into a MenuFragment's viewModelFactory field. The kept Provider is
 * asked once per injectMembers call, and the static injectViewModelFactory does the write so that
 * callers can also use it with a value they already hold.
 */
package ru.galdaria.app.presentation.ui.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.galdaria.app.presentation.utils.ViewModelFactory;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MenuFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MenuFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MenuFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // A fresh provider lookup on every injection, so sharing depends on the provider's binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MenuFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
