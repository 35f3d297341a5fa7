/*
 * Places DndViewModel into Dagger's view model map through BindsModule. KeyModule registers a
 * matching true entry under the same lazy class key in a boolean map, so both modules must use
 * DndViewModel.class.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DndViewModel_HiltModules {
  private DndViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DndViewModel.class)
    public abstract ViewModel binds(DndViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true and carries no choice; only the key matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(DndViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
