/*
 * Registers CallKeypadViewModel in the container's view model maps, both keyed by its class.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallKeypadViewModel_HiltModules {
  private CallKeypadViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model, upcast to ViewModel. The lazy key defers
     * loading the class until it is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CallKeypadViewModel.class)
    public abstract ViewModel binds(CallKeypadViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts a constant true under the same key, marking that a binding exists for this class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CallKeypadViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
