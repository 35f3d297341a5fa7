/*
 * Makes FragmentPermissionHandler objects for Dagger, each tied to the Fragment its stored
 * provider returns when get runs.
 */
package be.nordeno.cloudcall.permission;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FragmentPermissionHandler_Factory implements Factory<FragmentPermissionHandler> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentPermissionHandler_Factory(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public FragmentPermissionHandler get() {
    // Fetching the fragment here, not in the constructor, defers the lookup until a handler is
    // requested.
    return newInstance(fragmentProvider.get());
  }

  public static FragmentPermissionHandler_Factory create(Provider<Fragment> fragmentProvider) {
    return new FragmentPermissionHandler_Factory(fragmentProvider);
  }

  public static FragmentPermissionHandler newInstance(Fragment fragment) {
    return new FragmentPermissionHandler(fragment);
  }
}
