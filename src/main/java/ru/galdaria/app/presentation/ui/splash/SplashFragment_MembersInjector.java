/*
 * Injects a ViewModelFactory into a SplashFragment's viewModelFactory field. The fragment declares
 * that field as ViewModelProvider.Factory, which ViewModelFactory implements. The kept Provider is
 * asked once per injectMembers call.
 */
package ru.galdaria.app.presentation.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.galdaria.app.presentation.utils.ViewModelFactory;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SplashFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SplashFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A new provider lookup for each fragment injected.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(SplashFragment instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, so the field must stay reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
