/*
 * Dagger factory whose get() passes a FileSource from its provider to DataModule.storyRepository
 * and returns the result as a FileRepository, keeping nothing of its own.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.data.repository.FileRepository;
import ru.galdaria.app.framework.network.source.FileSource;

public final class DataModule_StoryRepositoryFactory implements Factory<FileRepository> {
  private final DataModule module;

  private final Provider<FileSource> fileSourceProvider;

  public DataModule_StoryRepositoryFactory(
      DataModule module, Provider<FileSource> fileSourceProvider) {
    this.module = module;
    this.fileSourceProvider = fileSourceProvider;
  }

  @Override
  public FileRepository get() {
    return storyRepository(module, fileSourceProvider.get());
  }

  public static DataModule_StoryRepositoryFactory create(
      DataModule module, Provider<FileSource> fileSourceProvider) {
    return new DataModule_StoryRepositoryFactory(module, fileSourceProvider);
  }

  public static FileRepository storyRepository(DataModule instance, FileSource fileSource) {
    // The module's result is null-checked; a null raises NullPointerException instead of reaching
    // the injected FileRepository.
    return Preconditions.checkNotNullFromProvides(instance.storyRepository(fileSource));
  }
}
