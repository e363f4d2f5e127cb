/*
 * Hands out AlbumWorker.Factory objects; create returns one shared instance of this factory, held
 * lazily by InstanceHolder, while get and newInstance build a new AlbumWorker.Factory on each
 * call.
 */
package ru.galdaria.app.framework;

import dagger.internal.Factory;

public final class AlbumWorker_Factory_Factory implements Factory<AlbumWorker.Factory> {
  private static final class InstanceHolder {
    private static final AlbumWorker_Factory_Factory INSTANCE = new AlbumWorker_Factory_Factory();
  }

  @Override
  public AlbumWorker.Factory get() {
    return newInstance();
  }

  public static AlbumWorker_Factory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AlbumWorker.Factory newInstance() {
    return new AlbumWorker.Factory();
  }
}
