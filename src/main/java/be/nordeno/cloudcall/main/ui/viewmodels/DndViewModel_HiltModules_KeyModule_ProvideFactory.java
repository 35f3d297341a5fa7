/*
 * Wraps DndViewModel_HiltModules.KeyModule.provide as a Factory of Boolean. get boxes the result,
 * and create returns a single lazily built instance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class DndViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DndViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DndViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder delays creating INSTANCE until create is first called, and JVM class
   * initialization makes that one-time creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final DndViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DndViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
