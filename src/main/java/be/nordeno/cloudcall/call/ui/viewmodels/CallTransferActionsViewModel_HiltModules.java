/*
 * Registers CallTransferActionsViewModel in the container's view model maps, both keyed by its
 * class.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallTransferActionsViewModel_HiltModules {
  private CallTransferActionsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model, upcast to ViewModel. The lazy key avoids
     * loading the class while the map is built.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CallTransferActionsViewModel.class)
    public abstract ViewModel binds(CallTransferActionsViewModel vm);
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
    @LazyClassKey(CallTransferActionsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
