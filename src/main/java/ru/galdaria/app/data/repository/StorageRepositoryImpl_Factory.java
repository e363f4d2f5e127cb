/*
 * Supplies StorageRepositoryImpl to Dagger. The held StorageSource Provider is asked for a source
 * on every get, and newInstance passes that source to the repository constructor.
 */
package ru.galdaria.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.framework.network.source.StorageSource;

public final class StorageRepositoryImpl_Factory implements Factory<StorageRepositoryImpl> {
  private final Provider<StorageSource> storageSourceProvider;

  public StorageRepositoryImpl_Factory(Provider<StorageSource> storageSourceProvider) {
    this.storageSourceProvider = storageSourceProvider;
  }

  @Override
  public StorageRepositoryImpl get() {
    return newInstance(storageSourceProvider.get());
  }

  /**
   * Only wraps the provider in a factory; no source is requested until get is called.
   */
  public static StorageRepositoryImpl_Factory create(
      Provider<StorageSource> storageSourceProvider) {
    return new StorageRepositoryImpl_Factory(storageSourceProvider);
  }

  public static StorageRepositoryImpl newInstance(StorageSource storageSource) {
    return new StorageRepositoryImpl(storageSource);
  }
}
