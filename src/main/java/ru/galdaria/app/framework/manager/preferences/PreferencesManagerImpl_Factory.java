/*
 * Builds PreferencesManagerImpl objects for Dagger from a provided Context; get() reads the
 * provider and calls the constructor through newInstance, so each call yields a fresh instance.
 */
package ru.galdaria.app.framework.manager.preferences;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesManagerImpl_Factory implements Factory<PreferencesManagerImpl> {
  private final Provider<Context> contextProvider;

  public PreferencesManagerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManagerImpl get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Equivalent to calling the public constructor with the same provider.
   */
  public static PreferencesManagerImpl_Factory create(Provider<Context> contextProvider) {
    return new PreferencesManagerImpl_Factory(contextProvider);
  }

  public static PreferencesManagerImpl newInstance(Context context) {
    return new PreferencesManagerImpl(context);
  }
}
