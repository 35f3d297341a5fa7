/*
 * Adapts KeyModule.provide to Dagger's Factory of Boolean: get boxes the primitive result, and
 * create hands out one shared instance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ContactDetailsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder-class idiom: the JVM builds INSTANCE on first use of create, lazily and thread-safely,
   * without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
