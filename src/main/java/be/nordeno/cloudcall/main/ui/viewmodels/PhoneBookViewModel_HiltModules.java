/*
 * Registers PhoneBookViewModel with Hilt's view-model multibindings. BindsModule maps the
 * PhoneBookViewModel class key to the view model as a ViewModel. KeyModule maps that key to true
 * in a Boolean map.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PhoneBookViewModel_HiltModules {
  /**
   * Only a container for the two modules; the private constructor blocks outside instantiation.
   */
  private PhoneBookViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PhoneBookViewModel.class)
    public abstract ViewModel binds(PhoneBookViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PhoneBookViewModel.class)
    public static boolean provide() {
      // Constant true; only the presence of the key is meaningful.
      return true;
    }
  }
}
