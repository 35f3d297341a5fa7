/*
 * Registers ContactDetailsViewModel with Dagger's view model map under a lazy class key.
 * BindsModule adds the injected view model to a ViewModel map. KeyModule adds true under the same
 * key to a boolean map, so both entries must use that class key.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ContactDetailsViewModel_HiltModules {
  private ContactDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ContactDetailsViewModel.class)
    public abstract ViewModel binds(ContactDetailsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is always true; the map records the key's presence.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ContactDetailsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
