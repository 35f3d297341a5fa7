/*
 * Registers HistoryDetailViewModel under a lazy class key in two Dagger maps: BindsModule maps it
 * to the view model typed as ViewModel, and KeyModule maps it to a boolean.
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
public final class HistoryDetailViewModel_HiltModules {
  private HistoryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HistoryDetailViewModel.class)
    public abstract ViewModel binds(HistoryDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HistoryDetailViewModel.class)
    public static boolean provide() {

      // The constant carries no information; the entry exists so that the class key appears in the
      // boolean map.
      return true;
    }
  }
}
