/*
 * Exposes FollowMeViewModel_HiltModules.KeyModule.provide as a Factory of Boolean, returning one
 * shared factory instance from create.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class FollowMeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FollowMeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FollowMeViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy, thread-safe singleton through class initialization: INSTANCE is built when create first
   * touches this holder.
   */
  private static final class InstanceHolder {
    private static final FollowMeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FollowMeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
