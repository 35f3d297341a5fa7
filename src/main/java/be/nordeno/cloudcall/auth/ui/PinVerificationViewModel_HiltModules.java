/*
 * Groups two Dagger modules that register PinVerificationViewModel under its class key. One module
 * binds the view model as a ViewModel into a map; the other adds a constant true flag under the
 * same key.
 */
package be.nordeno.cloudcall.auth.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PinVerificationViewModel_HiltModules {
  private PinVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model to the ViewModel type in the map entry for its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PinVerificationViewModel.class)
    public abstract ViewModel binds(PinVerificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The flag value is always true; the key PinVerificationViewModel.class identifies the entry.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PinVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
