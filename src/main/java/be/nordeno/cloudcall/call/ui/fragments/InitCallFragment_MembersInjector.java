/*
 * Sets the permissionHandler field on an InitCallFragment that already exists. The container
 * builds this injector via create() with a Provider of PermissionHandler. injectMembers resolves
 * that provider once per call and passes the handler to the static setter. The setter can also be
 * called on its own with a handler already at hand.
 */
package be.nordeno.cloudcall.call.ui.fragments;

import be.nordeno.cloudcall.di.PermissionHandlerFragment;
import be.nordeno.cloudcall.permission.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitCallFragment_MembersInjector implements MembersInjector<InitCallFragment> {
  private final Provider<PermissionHandler> permissionHandlerProvider;

  public InitCallFragment_MembersInjector(Provider<PermissionHandler> permissionHandlerProvider) {
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  public static MembersInjector<InitCallFragment> create(
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new InitCallFragment_MembersInjector(permissionHandlerProvider);
  }

  @Override
  public void injectMembers(InitCallFragment instance) {
    // Resolves the provider on each injection rather than once at construction.
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  @PermissionHandlerFragment
  public static void injectPermissionHandler(InitCallFragment instance,
      PermissionHandler permissionHandler) {
    // Writes the field directly, so it must not be private in InitCallFragment.
    instance.permissionHandler = permissionHandler;
  }
}
