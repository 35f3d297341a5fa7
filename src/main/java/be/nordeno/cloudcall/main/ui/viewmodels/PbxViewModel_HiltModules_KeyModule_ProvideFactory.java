/*
 * Wraps KeyModule.provide for PbxViewModel as a Dagger Factory of Boolean. get and the static
 * provide both return its constant true.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class PbxViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PbxViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PbxViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The shared instance is created by class initialization the first time create is called, and
   * every later call reuses it.
   */
  private static final class InstanceHolder {
    private static final PbxViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PbxViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
