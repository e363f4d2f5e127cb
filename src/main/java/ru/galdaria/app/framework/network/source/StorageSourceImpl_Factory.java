/*
 * Builds StorageSourceImpl objects for Dagger around a FirebaseStorage instance; get() asks the
 * provider for that instance each time and always constructs a new StorageSourceImpl, while create
 * and newInstance offer the same steps as static calls.
 */
package ru.galdaria.app.framework.network.source;

import com.google.firebase.storage.FirebaseStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StorageSourceImpl_Factory implements Factory<StorageSourceImpl> {
  private final Provider<FirebaseStorage> storageProvider;

  public StorageSourceImpl_Factory(Provider<FirebaseStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public StorageSourceImpl get() {
    return newInstance(storageProvider.get());
  }

  public static StorageSourceImpl_Factory create(Provider<FirebaseStorage> storageProvider) {
    return new StorageSourceImpl_Factory(storageProvider);
  }

  public static StorageSourceImpl newInstance(FirebaseStorage storage) {
    return new StorageSourceImpl(storage);
  }
}
