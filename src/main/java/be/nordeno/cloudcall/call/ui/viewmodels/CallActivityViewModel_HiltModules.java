/*
 * Registers CallActivityViewModel in the container's view model maps, in two maps keyed by the
 * same class.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallActivityViewModel_HiltModules {
  private CallActivityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model, upcast to ViewModel. The lazy class key lets
     * the map be built without loading the class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CallActivityViewModel.class)
    public abstract ViewModel binds(CallActivityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Puts a constant true entry under the same key, marking that a binding exists for this class.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CallActivityViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
