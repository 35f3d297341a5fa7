/*
 * Registers PreferencesViewModel with Hilt's view-model multibindings. BindsModule maps the
 * PreferencesViewModel class key to the view model as a ViewModel. KeyModule maps the same key to
 * true in a Boolean map.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PreferencesViewModel_HiltModules {
  /**
   * Only groups the two modules; it cannot be instantiated from outside.
   */
  private PreferencesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PreferencesViewModel.class)
    public abstract ViewModel binds(PreferencesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PreferencesViewModel.class)
    public static boolean provide() {
      // Constant true; the key's presence is what carries meaning.
      return true;
    }
  }
}
