/*
 * Registers PhoneBookContactDetailsViewModel with Hilt's view-model multibindings. BindsModule
 * adds the view model to a ViewModel map under its class key. KeyModule adds true under the same
 * key to a Boolean map.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneBookContactDetailsViewModel_HiltModules {
  /**
   * Private so the outer class, which only groups the modules, is not instantiated elsewhere.
   */
  private PhoneBookContactDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneBookContactDetailsViewModel.class)
    public abstract ViewModel binds(PhoneBookContactDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneBookContactDetailsViewModel.class)
    public static boolean provide() {
      // The entry's presence under the class key is what matters; the value is fixed at true.
      return true;
    }
  }
}
