/*
 * Dagger factory that passes a Context from its provider into FrameworkModule.preferencesManager
 * and returns the resulting PreferencesManager, asking the module again on each get().
 */
package ru.galdaria.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.framework.manager.preferences.PreferencesManager;

public final class FrameworkModule_PreferencesManagerFactory implements Factory<PreferencesManager> {
  private final FrameworkModule module;

  private final Provider<Context> contextProvider;

  public FrameworkModule_PreferencesManagerFactory(
      FrameworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferencesManager get() {
    // Every call fetches the Context again and calls the module again; nothing is stored here.
    return preferencesManager(module, contextProvider.get());
  }

  public static FrameworkModule_PreferencesManagerFactory create(
      FrameworkModule module, Provider<Context> contextProvider) {
    return new FrameworkModule_PreferencesManagerFactory(module, contextProvider);
  }

  public static PreferencesManager preferencesManager(FrameworkModule instance, Context context) {
    // A null manager raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.preferencesManager(context));
  }
}
