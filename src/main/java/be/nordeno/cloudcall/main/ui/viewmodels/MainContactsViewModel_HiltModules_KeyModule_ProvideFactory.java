/*
 * Factory<Boolean> that forwards to MainContactsViewModel's KeyModule.provide(); create() hands
 * back one shared instance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class MainContactsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MainContactsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MainContactsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE once, the first time create() reads it, with no
   * explicit locking.
   */
  private static final class InstanceHolder {
    private static final MainContactsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainContactsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
