/*
 * Exposes KeyModule.provide() for CallingModeViewModel as a Dagger Factory of Boolean. create()
 * returns one shared instance from InstanceHolder, which the JVM initializes once on first access,
 * and get() boxes the true flag.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class CallingModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CallingModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CallingModeViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CallingModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CallingModeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
