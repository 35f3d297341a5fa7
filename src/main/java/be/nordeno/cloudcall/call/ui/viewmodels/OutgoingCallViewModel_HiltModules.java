/*
 * Registers OutgoingCallViewModel with Hilt's view model multibindings. BindsModule enters the
 * injected instance into a map of ViewModel values under the class key, and KeyModule enters true
 * under the same lazily resolved key so the class is listed as injectable.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OutgoingCallViewModel_HiltModules {
  private OutgoingCallViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body: Dagger implements it by forwarding the injected OutgoingCallViewModel into the
     * map.
     */
    @Binds
    @IntoMap
    @LazyClassKey(OutgoingCallViewModel.class)
    public abstract ViewModel binds(OutgoingCallViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OutgoingCallViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
