/*
 * Exposes the KeyModule flag through the Factory interface. get and the static provide both end in
 * KeyModule.provide, which returns true. create always returns one shared instance, since the
 * factory holds no state.
 */
package be.nordeno.cloudcall.auth.ui;

import dagger.internal.Factory;

public final class PinVerificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PinVerificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Reading INSTANCE here first loads the holder class, so the instance is built on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PinVerificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM initializes this class once, on first access, so exactly one instance is
   * created lazily.
   */
  private static final class InstanceHolder {
    private static final PinVerificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PinVerificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
