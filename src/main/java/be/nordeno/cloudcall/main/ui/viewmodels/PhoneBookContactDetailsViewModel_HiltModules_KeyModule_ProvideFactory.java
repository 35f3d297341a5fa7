/*
 * Dagger Factory of Boolean for the PhoneBookContactDetailsViewModel key entry. get and the static
 * provide both forward to KeyModule.provide and so return true.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class PhoneBookContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PhoneBookContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PhoneBookContactDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the stateless singleton is built when create first loads this class, and every
   * later create returns it.
   */
  private static final class InstanceHolder {
    private static final PhoneBookContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PhoneBookContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
