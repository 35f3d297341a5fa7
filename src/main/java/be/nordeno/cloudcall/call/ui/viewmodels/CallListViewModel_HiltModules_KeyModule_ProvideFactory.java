/*
 * Wraps KeyModule.provide() as a Factory of Boolean, so get() always yields true and create()
 * returns one shared factory.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import dagger.internal.Factory;

public final class CallListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single stateless instance to every caller.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CallListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, thread-safely, when InstanceHolder is first initialized on the first create()
     * call.
     */
    private static final CallListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
