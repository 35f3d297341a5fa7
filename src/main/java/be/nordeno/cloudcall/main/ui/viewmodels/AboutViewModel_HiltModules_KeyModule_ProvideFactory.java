/*
 * Exposes KeyModule.provide() for AboutViewModel as a Dagger Factory of Boolean. create() hands
 * out one shared instance from InstanceHolder, which the JVM sets up once on first access, and
 * get() boxes the true flag.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class AboutViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AboutViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AboutViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AboutViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
