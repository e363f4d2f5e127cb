/*
 * Builds FileSourceImpl objects for Dagger: get() fetches a Context from the stored provider and
 * constructs a new FileSourceImpl with it on every call; newInstance does the same for a Context
 * already in hand.
 */
package ru.galdaria.app.framework.network.source;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileSourceImpl_Factory implements Factory<FileSourceImpl> {
  private final Provider<Context> contextProvider;

  public FileSourceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileSourceImpl get() {
    return newInstance(contextProvider.get());
  }

  public static FileSourceImpl_Factory create(Provider<Context> contextProvider) {
    return new FileSourceImpl_Factory(contextProvider);
  }

  public static FileSourceImpl newInstance(Context context) {
    return new FileSourceImpl(context);
  }
}
