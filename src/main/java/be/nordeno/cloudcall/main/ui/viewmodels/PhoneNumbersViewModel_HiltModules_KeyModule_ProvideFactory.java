/*
 * Dagger Factory of Boolean for the PhoneNumbersViewModel key entry. get and the static provide
 * both forward to KeyModule.provide, which returns true.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneNumbersViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder idiom: the stateless instance is built once, on the first create call, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneNumbersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
