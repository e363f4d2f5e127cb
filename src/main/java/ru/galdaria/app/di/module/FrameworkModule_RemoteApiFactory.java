/*
 * Dagger factory that turns a Retrofit instance from its provider into RemoteApi through
 * FrameworkModule.remoteApi; each get() repeats both steps.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.galdaria.app.framework.network.source.api.RemoteApi;

public final class FrameworkModule_RemoteApiFactory implements Factory<RemoteApi> {
  private final FrameworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FrameworkModule_RemoteApiFactory(
      FrameworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteApi get() {
    // The API needs the Retrofit first, so any cost of building Retrofit is paid here whenever the
    // provider does not reuse one.
    return remoteApi(module, retrofitProvider.get());
  }

  public static FrameworkModule_RemoteApiFactory create(
      FrameworkModule module, Provider<Retrofit> retrofitProvider) {
    return new FrameworkModule_RemoteApiFactory(module, retrofitProvider);
  }

  public static RemoteApi remoteApi(FrameworkModule instance, Retrofit retrofit) {
    // A null API raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.remoteApi(retrofit));
  }
}
