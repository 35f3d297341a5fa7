/*
 * Builds PreferencesViewModel, whose constructor takes no arguments. The factory therefore holds
 * no providers, and create returns one shared, lazily created instance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import dagger.internal.Factory;

public final class PreferencesViewModel_Factory implements Factory<PreferencesViewModel> {
  @Override
  public PreferencesViewModel get() {
    return newInstance();
  }

  public static PreferencesViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call creates a new view model even though the factory itself is shared.
   */
  public static PreferencesViewModel newInstance() {
    return new PreferencesViewModel();
  }

  private static final class InstanceHolder {
    private static final PreferencesViewModel_Factory INSTANCE = new PreferencesViewModel_Factory();
  }
}
