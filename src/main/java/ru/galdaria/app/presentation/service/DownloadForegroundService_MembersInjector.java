/*
 * Fills the injected fields of a DownloadForegroundService that already exists instead of
 * constructing one. injectMembers reads each of the three providers once and writes the results
 * through the static inject methods, in the order main interactor, info interactor, preferences
 * manager. The static methods assign the fields directly, so those fields must be reachable from
 * this package.
 */
package ru.galdaria.app.presentation.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.galdaria.app.domain.interactor.InfoInteractor;
import ru.galdaria.app.domain.interactor.MainInteractor;
import ru.galdaria.app.framework.manager.preferences.PreferencesManager;

public final class DownloadForegroundService_MembersInjector implements MembersInjector<DownloadForegroundService> {
  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<InfoInteractor> infoInteractorProvider;

  private final Provider<PreferencesManager> preferencesManagerProvider;

  public DownloadForegroundService_MembersInjector(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<InfoInteractor> infoInteractorProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.mainInteractorProvider = mainInteractorProvider;
    this.infoInteractorProvider = infoInteractorProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  public static MembersInjector<DownloadForegroundService> create(
      Provider<MainInteractor> mainInteractorProvider,
      Provider<InfoInteractor> infoInteractorProvider,
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new DownloadForegroundService_MembersInjector(mainInteractorProvider, infoInteractorProvider, preferencesManagerProvider);
  }

  @Override
  public void injectMembers(DownloadForegroundService instance) {
    // Each call pulls fresh values from the providers and overwrites whatever the fields held, so
    // injecting the same instance twice replaces all three references.
    injectMainInteractor(instance, mainInteractorProvider.get());
    injectInfoInteractor(instance, infoInteractorProvider.get());
    injectPreferencesManager(instance, preferencesManagerProvider.get());
  }

  /**
   * Usable on its own to set just this one field without touching the other two.
   */
  public static void injectMainInteractor(DownloadForegroundService instance,
      MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }

  public static void injectInfoInteractor(DownloadForegroundService instance,
      InfoInteractor infoInteractor) {
    instance.infoInteractor = infoInteractor;
  }

  public static void injectPreferencesManager(DownloadForegroundService instance,
      PreferencesManager preferencesManager) {
    instance.preferencesManager = preferencesManager;
  }
}
