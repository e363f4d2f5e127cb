/*
 * Dagger factory that builds a FileSource from a Context through FrameworkModule.storySource.
 * FileSource is the input type that DataModule_StoryRepositoryFactory takes.
 */
package ru.galdaria.app.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.galdaria.app.framework.network.source.FileSource;

public final class FrameworkModule_StorySourceFactory implements Factory<FileSource> {
  private final FrameworkModule module;

  private final Provider<Context> contextProvider;

  public FrameworkModule_StorySourceFactory(
      FrameworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileSource get() {
    // Context and FileSource are both obtained again on each call; no instance is kept.
    return storySource(module, contextProvider.get());
  }

  public static FrameworkModule_StorySourceFactory create(
      FrameworkModule module, Provider<Context> contextProvider) {
    return new FrameworkModule_StorySourceFactory(module, contextProvider);
  }

  public static FileSource storySource(FrameworkModule instance, Context context) {
    // A null FileSource raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.storySource(context));
  }
}
