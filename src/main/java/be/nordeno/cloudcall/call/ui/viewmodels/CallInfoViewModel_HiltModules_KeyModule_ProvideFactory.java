/*
 * Wraps KeyModule.provide() as a Factory of Boolean, so get() always yields true and create()
 * returns one shared instance.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import dagger.internal.Factory;

public final class CallInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Shares one stateless instance across all callers.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CallInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, thread-safely, when InstanceHolder is first initialized on the first create()
     * call.
     */
    private static final CallInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
