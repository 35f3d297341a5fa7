/*
 * Registers PbxViewModel with Hilt's view-model multibindings. BindsModule maps the PbxViewModel
 * class key to the instance as a ViewModel. KeyModule maps the same key to true in a separate
 * Boolean map.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PbxViewModel_HiltModules {
  /**
   * Not instantiable; it only groups the two nested modules.
   */
  private PbxViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PbxViewModel.class)
    public abstract ViewModel binds(PbxViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PbxViewModel.class)
    public static boolean provide() {
      // Only the key's presence is used; the constant true carries no choice.
      return true;
    }
  }
}
