/*
 * Builds AlbumAccessManagerImpl objects for Dagger, each wrapping a PreferencesManager taken from
 * the stored provider at the moment get() is called; every call constructs a new
 * AlbumAccessManagerImpl.
 */
package ru.galdaria.app.framework.manager.preferences.album;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.framework.manager.preferences.PreferencesManager;

public final class AlbumAccessManagerImpl_Factory implements Factory<AlbumAccessManagerImpl> {
  /**
   * Typed on the PreferencesManager interface, so the concrete object passed in is whatever this
   * provider supplies.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  public AlbumAccessManagerImpl_Factory(
      Provider<PreferencesManager> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public AlbumAccessManagerImpl get() {
    return newInstance(preferencesManagerProvider.get());
  }

  public static AlbumAccessManagerImpl_Factory create(
      Provider<PreferencesManager> preferencesManagerProvider) {
    return new AlbumAccessManagerImpl_Factory(preferencesManagerProvider);
  }

  public static AlbumAccessManagerImpl newInstance(PreferencesManager preferencesManager) {
    return new AlbumAccessManagerImpl(preferencesManager);
  }
}
