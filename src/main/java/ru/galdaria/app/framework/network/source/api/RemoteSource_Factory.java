/*
 * Builds RemoteSource objects for Dagger from a Retrofit instance: get() reads the Retrofit
 * provider and hands the result to the constructor via newInstance, producing a new RemoteSource
 * per call.
 */
package ru.galdaria.app.framework.network.source.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RemoteSource_Factory implements Factory<RemoteSource> {
  private final Provider<Retrofit> retrofitProvider;

  public RemoteSource_Factory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RemoteSource get() {
    return newInstance(retrofitProvider.get());
  }

  public static RemoteSource_Factory create(Provider<Retrofit> retrofitProvider) {
    return new RemoteSource_Factory(retrofitProvider);
  }

  public static RemoteSource newInstance(Retrofit retrofit) {
    return new RemoteSource(retrofit);
  }
}
