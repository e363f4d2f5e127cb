/*
 * Dagger factory for AppDatabase with no inputs: each get() calls FrameworkModule.appDatabase()
 * again, so whether one database is shared depends on the module or on scoping.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.galdaria.app.framework.database.AppDatabase;

public final class FrameworkModule_AppDatabaseFactory implements Factory<AppDatabase> {
  private final FrameworkModule module;

  public FrameworkModule_AppDatabaseFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public AppDatabase get() {
    return appDatabase(module);
  }

  public static FrameworkModule_AppDatabaseFactory create(FrameworkModule module) {
    return new FrameworkModule_AppDatabaseFactory(module);
  }

  public static AppDatabase appDatabase(FrameworkModule instance) {
    // A null from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.appDatabase());
  }
}
