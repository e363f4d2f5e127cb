/*
 * Dagger factory with no inputs that returns FrameworkModule.remoteRetrofit() on each get(),
 * leaving any reuse to the module or to scoping.
 */
package ru.galdaria.app.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class FrameworkModule_RemoteRetrofitFactory implements Factory<Retrofit> {
  private final FrameworkModule module;

  public FrameworkModule_RemoteRetrofitFactory(FrameworkModule module) {
    this.module = module;
  }

  @Override
  public Retrofit get() {
    return remoteRetrofit(module);
  }

  public static FrameworkModule_RemoteRetrofitFactory create(FrameworkModule module) {
    return new FrameworkModule_RemoteRetrofitFactory(module);
  }

  public static Retrofit remoteRetrofit(FrameworkModule instance) {
    // A null Retrofit is rejected with NullPointerException before it can reach RemoteApi.
    return Preconditions.checkNotNullFromProvides(instance.remoteRetrofit());
  }
}
