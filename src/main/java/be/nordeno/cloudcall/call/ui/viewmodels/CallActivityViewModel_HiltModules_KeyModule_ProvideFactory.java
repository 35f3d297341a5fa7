/*
 * Wraps KeyModule.provide() as a Factory of Boolean, so every get() yields true and every create()
 * returns one shared factory.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import dagger.internal.Factory;

public final class CallActivityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallActivityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns a single shared instance; since this factory holds no state, sharing it is harmless.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CallActivityViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first initialized, which the JVM does once and thread-safely,
     * on the first create() call.
     */
    private static final CallActivityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallActivityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
