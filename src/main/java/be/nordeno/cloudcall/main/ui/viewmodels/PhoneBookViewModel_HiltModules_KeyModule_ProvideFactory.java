/*
 * Exposes KeyModule.provide for PhoneBookViewModel as a Dagger Factory of Boolean. get and the
 * static provide both return true.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class PhoneBookViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneBookViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneBookViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The singleton is created through class initialization when create first touches this holder,
   * and is reused afterwards.
   */
  private static final class InstanceHolder {
    private static final PhoneBookViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneBookViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
