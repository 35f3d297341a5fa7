/*
 * Registers OutboundNumberViewModel with Hilt's view-model multibindings through two Dagger
 * modules. BindsModule puts the view model into a ViewModel map keyed by its class. KeyModule puts
 * a true entry under the same class key into a Boolean map.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutboundNumberViewModel_HiltModules {
  /**
   * A private constructor keeps this holder of the two nested modules from being instantiated
   * elsewhere.
   */
  private OutboundNumberViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OutboundNumberViewModel.class)
    public abstract ViewModel binds(OutboundNumberViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OutboundNumberViewModel.class)
    public static boolean provide() {
      // The value itself carries nothing; only the presence of the key in the map matters.
      return true;
    }
  }
}
