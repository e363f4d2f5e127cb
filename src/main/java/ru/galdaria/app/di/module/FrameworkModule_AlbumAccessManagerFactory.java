/*
 * Dagger factory that builds an AlbumAccessManager from FrameworkModule, fed by a
 * PreferencesManager taken from its provider on every get(). Whether that PreferencesManager is
 * shared depends on the provider passed in, not on this class.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.framework.manager.preferences.PreferencesManager;
import ru.galdaria.app.framework.manager.preferences.album.AlbumAccessManager;

public final class FrameworkModule_AlbumAccessManagerFactory implements Factory<AlbumAccessManager> {
  private final FrameworkModule module;

  /**
   * Read once per get(), not in the constructor.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public FrameworkModule_AlbumAccessManagerFactory(
      FrameworkModule module, Provider<PreferencesManager> preferencesManagerProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AlbumAccessManager get() {
    return albumAccessManager(module, preferencesManagerProvider.get());
  }

  public static FrameworkModule_AlbumAccessManagerFactory create(
      FrameworkModule module, Provider<PreferencesManager> preferencesManagerProvider) {
    return new FrameworkModule_AlbumAccessManagerFactory(module, preferencesManagerProvider);
  }

  public static AlbumAccessManager albumAccessManager(
      FrameworkModule instance, PreferencesManager preferencesManager) {
    // A null AlbumAccessManager from the module is rejected with NullPointerException, so injected
    // code never receives null.
    return Preconditions.checkNotNullFromProvides(instance.albumAccessManager(preferencesManager));
  }
}
