/*
 * Creates AlbumWorker instances: get pulls one Context and one WorkerParameters from the stored
 * providers and forwards them to newInstance, which runs the AlbumWorker constructor.
 */
package ru.galdaria.app.framework;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlbumWorker_Factory implements Factory<AlbumWorker> {
  private final Provider<Context> appContextProvider;

  private final Provider<WorkerParameters> workerParamsProvider;

  public AlbumWorker_Factory(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider) {
    this.appContextProvider = appContextProvider;
    this.workerParamsProvider = workerParamsProvider;
  }

  @Override
  public AlbumWorker get() {
    // Both providers are queried on every call, so each worker built here receives whatever
    // context and parameters those providers return at that moment.
    return newInstance(appContextProvider.get(), workerParamsProvider.get());
  }

  public static AlbumWorker_Factory create(Provider<Context> appContextProvider,
      Provider<WorkerParameters> workerParamsProvider) {
    return new AlbumWorker_Factory(appContextProvider, workerParamsProvider);
  }

  public static AlbumWorker newInstance(Context appContext, WorkerParameters workerParams) {
    return new AlbumWorker(appContext, workerParams);
  }
}
