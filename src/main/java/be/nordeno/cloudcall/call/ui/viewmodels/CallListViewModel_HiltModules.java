/*
 * Registers CallListViewModel in the container's view model maps, both keyed by its class.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallListViewModel_HiltModules {
  private CallListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model, upcast to ViewModel. The lazy key defers
     * loading the class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CallListViewModel.class)
    public abstract ViewModel binds(CallListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a constant true under the same key, marking that a binding exists for this class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CallListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
