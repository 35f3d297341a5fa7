/*
 * Dagger Factory<Boolean> for KeypadViewModel's key entry: get() and the static provide() both
 * return KeyModule's constant, and create() returns the same holder-created instance each time.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class KeypadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static KeypadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return KeypadViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized once, on first access.
   */
  private static final class InstanceHolder {
    private static final KeypadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new KeypadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
