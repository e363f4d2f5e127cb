/*
 * Supplies LoadingViewModel instances, which take no dependencies. One shared factory object is
 * handed out by create.
 */
package ru.galdaria.app.presentation.ui.loading;

import dagger.internal.Factory;

public final class LoadingViewModel_Factory implements Factory<LoadingViewModel> {
  /**
   * The JVM builds INSTANCE only when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final LoadingViewModel_Factory INSTANCE = new LoadingViewModel_Factory();
  }

  @Override
  public LoadingViewModel get() {
    // Each get builds a new view model; only the factory is shared.
    return newInstance();
  }

  public static LoadingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingViewModel newInstance() {
    return new LoadingViewModel();
  }
}
