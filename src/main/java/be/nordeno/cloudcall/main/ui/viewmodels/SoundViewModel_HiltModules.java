/*
 * Registers SoundViewModel with Dagger under its class as a lazy map key: BindsModule adds the
 * view model to a map of ViewModel, and KeyModule adds the constant true under that key.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SoundViewModel_HiltModules {
  private SoundViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SoundViewModel.class)
    public abstract ViewModel binds(SoundViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SoundViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
