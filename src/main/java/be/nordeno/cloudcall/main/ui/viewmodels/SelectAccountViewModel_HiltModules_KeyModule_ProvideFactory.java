/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean; get and the static provide both return
 * its constant true, and create always returns one shared instance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class SelectAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectAccountViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM builds INSTANCE once, lazily, on first use of create.
   */
  private static final class InstanceHolder {
    private static final SelectAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
