/*
 * Dagger factory that takes an AppDatabase from its provider and asks FrameworkModule.infoDao for
 * the DAO, so getting an InfoDao first builds or fetches the database.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.framework.database.AppDatabase;
import ru.galdaria.app.framework.database.dao.InfoDao;

public final class FrameworkModule_InfoDaoFactory implements Factory<InfoDao> {
  private final FrameworkModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public FrameworkModule_InfoDaoFactory(
      FrameworkModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public InfoDao get() {
    // The database provider is queried on each call; this class keeps neither the database nor the
    // DAO.
    return infoDao(module, appDatabaseProvider.get());
  }

  public static FrameworkModule_InfoDaoFactory create(
      FrameworkModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new FrameworkModule_InfoDaoFactory(module, appDatabaseProvider);
  }

  public static InfoDao infoDao(FrameworkModule instance, AppDatabase appDatabase) {
    // A null DAO raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.infoDao(appDatabase));
  }
}
