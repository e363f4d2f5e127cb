/*
 * Builds NetworkHandlerImpl objects for Dagger: get() reads a Context from the stored provider,
 * and newInstance passes that Context to the constructor, so every get() call returns a new
 * NetworkHandlerImpl.
 */
package ru.galdaria.app.framework.manager.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkHandlerImpl_Factory implements Factory<NetworkHandlerImpl> {
  private final Provider<Context> contextProvider;

  public NetworkHandlerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkHandlerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkHandlerImpl_Factory create(Provider<Context> contextProvider) {
    return new NetworkHandlerImpl_Factory(contextProvider);
  }

  /**
   * Usable without any provider when a Context is already at hand.
   */
  public static NetworkHandlerImpl newInstance(Context context) {
    return new NetworkHandlerImpl(context);
  }
}
