/*
 * Wraps KeyModule.provide() as a Factory of Boolean, so every get() yields true and every create()
 * returns one shared instance.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import dagger.internal.Factory;

public final class CallTransferActionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallTransferActionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one stateless instance, so sharing it across callers has no effect on results.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CallTransferActionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, thread-safely, when InstanceHolder is first initialized by the first create()
     * call.
     */
    private static final CallTransferActionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallTransferActionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
