/*
 * Exposes KeyModule's Boolean map entry for OutboundNumberViewModel as a Dagger Factory. get and
 * the static provide both forward to KeyModule.provide, which returns true.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class OutboundNumberViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OutboundNumberViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutboundNumberViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM builds the one stateless instance when create first touches this nested
   * class, with no locking needed.
   */
  private static final class InstanceHolder {
    private static final OutboundNumberViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutboundNumberViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
