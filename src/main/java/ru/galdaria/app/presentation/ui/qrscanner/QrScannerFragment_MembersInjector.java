/*
 * Injects a ViewModelFactory into a QrScannerFragment's viewModelFactory field. The kept Provider
 * is asked once for each injectMembers call, and the static injectViewModelFactory performs the
 * direct field write.
 */
package ru.galdaria.app.presentation.ui.qrscanner;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.galdaria.app.presentation.utils.ViewModelFactory;

public final class QrScannerFragment_MembersInjector implements MembersInjector<QrScannerFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public QrScannerFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<QrScannerFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new QrScannerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QrScannerFragment instance) {
    // The provider is asked anew for each fragment, so sharing depends on its binding.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(QrScannerFragment instance,
      ViewModelFactory viewModelFactory) {
    // A direct field write, which requires the field to be reachable from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
