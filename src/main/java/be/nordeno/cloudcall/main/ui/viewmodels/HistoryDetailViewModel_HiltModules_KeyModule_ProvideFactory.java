/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean>; create() returns one shared instance,
 * and get() boxes the constant that provide() forwards.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HistoryDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on the first create() call, as part of class
   * initialization.
   */
  private static final class InstanceHolder {
    private static final HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
