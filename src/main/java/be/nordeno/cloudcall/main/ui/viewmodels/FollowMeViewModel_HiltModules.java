/*
 * Hooks FollowMeViewModel into Dagger's view model maps. BindsModule maps the lazy class key to
 * the injected instance, and KeyModule maps the same key to true in a boolean map, so the key must
 * match in both modules.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FollowMeViewModel_HiltModules {
  private FollowMeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FollowMeViewModel.class)
    public abstract ViewModel binds(FollowMeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned value is a fixed marker; only the presence of the key is meaningful.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FollowMeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
