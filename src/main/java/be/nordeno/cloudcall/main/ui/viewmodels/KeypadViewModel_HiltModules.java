/*
 * Places KeypadViewModel into two Dagger maps under a lazy class key, which holds the class by
 * name instead of as a loaded Class. One map holds the ViewModel and the other a boolean.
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
public final class KeypadViewModel_HiltModules {
  private KeypadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(KeypadViewModel.class)
    public abstract ViewModel binds(KeypadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(KeypadViewModel.class)
    public static boolean provide() {

      // The value is fixed; the key is what the entry contributes.
      return true;
    }
  }
}
