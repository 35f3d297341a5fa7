/*
 * Registers PhoneNumbersViewModel with Hilt's view-model multibindings. BindsModule puts the view
 * model into a ViewModel map under its class key. KeyModule puts true under the same key into a
 * Boolean map.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneNumbersViewModel_HiltModules {
  /**
   * A private constructor keeps this grouping class from being created elsewhere.
   */
  private PhoneNumbersViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneNumbersViewModel.class)
    public abstract ViewModel binds(PhoneNumbersViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneNumbersViewModel.class)
    public static boolean provide() {
      // The value is fixed; only the key's presence in the map is used.
      return true;
    }
  }
}
