/*
 * Registers SelectAccountViewModel with Dagger in two maps keyed lazily by its class: BindsModule
 * puts the view model itself into a map of ViewModel, and KeyModule puts the constant true under
 * the same key.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectAccountViewModel_HiltModules {
  private SelectAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectAccountViewModel.class)
    public abstract ViewModel binds(SelectAccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectAccountViewModel.class)
    public static boolean provide() {
      // The value carries nothing beyond the presence of the key.
      return true;
    }
  }
}
