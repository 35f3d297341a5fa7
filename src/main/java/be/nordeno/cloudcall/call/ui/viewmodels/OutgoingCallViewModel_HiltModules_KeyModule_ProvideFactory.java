/*
 * Returns KeyModule's true flag as a boxed Boolean through Dagger's Factory interface, backed by a
 * single shared, stateless instance.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import dagger.internal.Factory;

public final class OutgoingCallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive produced by provide.
    return provide();
  }

  public static OutgoingCallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OutgoingCallViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created only when create first touches this holder, and JVM class initialization
   * makes that lazy step thread-safe.
   */
  private static final class InstanceHolder {
    private static final OutgoingCallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OutgoingCallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
