/*
 * Sets the viewModelFactory field of an existing ArMainFragment from the stored provider;
 * injectMembers fetches one ViewModelFactory per call and writes it directly, so the field must be
 * non-private and visible within this package.
 */
package ru.galdaria.app.presentation.ui.ar;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.galdaria.app.presentation.utils.ViewModelFactory;

public final class ArMainFragment_MembersInjector implements MembersInjector<ArMainFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ArMainFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ArMainFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ArMainFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ArMainFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Repeated calls overwrite the field; the value is assigned as given, with no null check.
   */
  public static void injectViewModelFactory(ArMainFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
