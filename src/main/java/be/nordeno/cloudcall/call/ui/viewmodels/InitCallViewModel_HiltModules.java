/*
 * Registers InitCallViewModel with Hilt's view model multibindings. BindsModule contributes the
 * injected instance as a ViewModel under the class key, and KeyModule contributes true under that
 * same lazily resolved key so the class is listed as injectable.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class InitCallViewModel_HiltModules {
  private InitCallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract binding by passing the injected InitCallViewModel through as
     * the map value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(InitCallViewModel.class)
    public abstract ViewModel binds(InitCallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(InitCallViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
