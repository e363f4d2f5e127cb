/*
 * Builds a new FileRepositoryImpl for Dagger on each get. It does this by asking the held Provider
 * for a FileSource and passing that source to newInstance, which calls the constructor.
 */
package ru.galdaria.app.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.galdaria.app.framework.network.source.FileSource;

public final class FileRepositoryImpl_Factory implements Factory<FileRepositoryImpl> {
  private final Provider<FileSource> fileSourceProvider;

  public FileRepositoryImpl_Factory(Provider<FileSource> fileSourceProvider) {
    this.fileSourceProvider = fileSourceProvider;
  }

  @Override
  public FileRepositoryImpl get() {
    // Each call makes a new repository. Whether the FileSource is reused between calls depends on
    // the Provider that was passed in.
    return newInstance(fileSourceProvider.get());
  }

  public static FileRepositoryImpl_Factory create(Provider<FileSource> fileSourceProvider) {
    return new FileRepositoryImpl_Factory(fileSourceProvider);
  }

  public static FileRepositoryImpl newInstance(FileSource fileSource) {
    return new FileRepositoryImpl(fileSource);
  }
}
