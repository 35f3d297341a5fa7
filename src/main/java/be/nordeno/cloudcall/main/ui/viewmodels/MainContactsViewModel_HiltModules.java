/*
 * Lists MainContactsViewModel in Dagger's ViewModel map via BindsModule and in a boolean map via
 * KeyModule, with both entries under the same lazy class key.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt generated module for this viewmodel.
 */
public final class MainContactsViewModel_HiltModules {
  private MainContactsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MainContactsViewModel.class)
    public abstract ViewModel binds(MainContactsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MainContactsViewModel.class)
    public static boolean provide() {

      // The value is fixed; the key of this map entry is what the binding contributes.
      return true;
    }
  }
}
