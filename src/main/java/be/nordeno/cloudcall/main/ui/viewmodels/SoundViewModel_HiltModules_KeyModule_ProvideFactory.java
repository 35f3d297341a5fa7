/*
 * Wraps KeyModule.provide as a Dagger Factory of Boolean whose get and static provide both return
 * true; create hands out a single shared instance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class SoundViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SoundViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SoundViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized lazily by the JVM on first access through create.
   */
  private static final class InstanceHolder {
    private static final SoundViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoundViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
