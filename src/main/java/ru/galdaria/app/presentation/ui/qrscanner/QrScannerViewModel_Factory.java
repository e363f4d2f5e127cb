/*
 * Builds QrScannerViewModel instances, each given a MainInteractor. The provider is kept from
 * create or the constructor, and get passes its current value to newInstance, which only calls the
 * constructor.
 */
package ru.galdaria.app.presentation.ui.qrscanner;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.domain.interactor.MainInteractor;

public final class QrScannerViewModel_Factory implements Factory<QrScannerViewModel> {
  private final Provider<MainInteractor> mainInteractorProvider;

  public QrScannerViewModel_Factory(Provider<MainInteractor> mainInteractorProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public QrScannerViewModel get() {
    // The interactor is looked up per get call, so reuse depends on the provider's binding.
    return newInstance(mainInteractorProvider.get());
  }

  public static QrScannerViewModel_Factory create(Provider<MainInteractor> mainInteractorProvider) {
    return new QrScannerViewModel_Factory(mainInteractorProvider);
  }

  public static QrScannerViewModel newInstance(MainInteractor mainInteractor) {
    return new QrScannerViewModel(mainInteractor);
  }
}
