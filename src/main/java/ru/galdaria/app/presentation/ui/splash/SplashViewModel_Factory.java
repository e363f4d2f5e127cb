/*
 * Builds SplashViewModel instances from two providers, one for FileSourceImpl and one for
 * PreferencesManager. get reads both providers and passes the values to newInstance, which only
 * calls the constructor. The argument order in the constructor, create and newInstance must match
 * the view model's parameter order: file source first, then preferences.
 */
package ru.galdaria.app.presentation.ui.splash;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.framework.manager.preferences.PreferencesManager;
import ru.galdaria.app.framework.network.source.FileSourceImpl;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Asked once per get call.
   */
  private final Provider<FileSourceImpl> fileSourceProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public SplashViewModel_Factory(Provider<FileSourceImpl> fileSourceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.fileSourceProvider = fileSourceProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public SplashViewModel get() {
    // Both dependencies are fetched fresh at each get, in file-source-then-preferences order.
    return newInstance(fileSourceProvider.get(), preferencesManagerProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<FileSourceImpl> fileSourceProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new SplashViewModel_Factory(fileSourceProvider, preferencesManagerProvider);
  }

  public static SplashViewModel newInstance(FileSourceImpl fileSource,
      PreferencesManager preferencesManager) {
    return new SplashViewModel(fileSource, preferencesManager);
  }
}
