/*
 * Wraps KeyModule.provide() as a Factory of Boolean, so get() always returns true and create()
 * hands out one shared instance.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import dagger.internal.Factory;

public final class CallKeypadViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallKeypadViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One stateless instance serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CallKeypadViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, thread-safely, when InstanceHolder is first initialized by a create() call.
     */
    private static final CallKeypadViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallKeypadViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
