/*
 * Injects a ViewModelFactory into a LoadingFragment's viewModelFactory field. A Provider is handed
 * in through create or the constructor and kept, and each injectMembers call asks it for a value.
 * The static injectViewModelFactory does the actual write and can be called on its own.
 */
package ru.galdaria.app.presentation.ui.loading;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.galdaria.app.presentation.utils.ViewModelFactory;

public final class LoadingFragment_MembersInjector implements MembersInjector<LoadingFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LoadingFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoadingFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LoadingFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoadingFragment instance) {
    // The provider is asked again on every call, so whether fragments share one factory depends on
    // how the provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LoadingFragment instance,
      ViewModelFactory viewModelFactory) {
    // The field is written directly, so it must stay visible to this class from the same package.
    instance.viewModelFactory = viewModelFactory;
  }
}
