/*
 * Registers CallQueuesViewModel with Dagger under a lazy class key. BindsModule puts the view
 * model into a map of ViewModels, and KeyModule puts a true flag into a map of booleans under that
 * same key.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CallQueuesViewModel_HiltModules {
  private CallQueuesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CallQueuesViewModel.class)
    public abstract ViewModel binds(CallQueuesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CallQueuesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
