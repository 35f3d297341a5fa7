/*
 * Sets the permissionHandler field on an IncomingCallFragment that already exists, after the
 * fragment has been constructed. The container creates the injector with create() and a Provider
 * of PermissionHandler. Each injectMembers call resolves that provider once and passes the result
 * to the static setter. Other code may also call the static setter directly with a handler it
 * already has.
 */
package be.nordeno.cloudcall.call.ui.fragments;

import be.nordeno.cloudcall.di.PermissionHandlerFragment;
import be.nordeno.cloudcall.permission.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncomingCallFragment_MembersInjector implements MembersInjector<IncomingCallFragment> {
  private final Provider<PermissionHandler> permissionHandlerProvider;

  public IncomingCallFragment_MembersInjector(
      Provider<PermissionHandler> permissionHandlerProvider) {
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  public static MembersInjector<IncomingCallFragment> create(
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new IncomingCallFragment_MembersInjector(permissionHandlerProvider);
  }

  @Override
  public void injectMembers(IncomingCallFragment instance) {
    // Resolves the provider on every call, so each injected fragment gets whatever instance the
    // provider hands out at that moment.
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  @PermissionHandlerFragment
  public static void injectPermissionHandler(IncomingCallFragment instance,
      PermissionHandler permissionHandler) {
    // Writes the field directly, so the field must not be private in IncomingCallFragment.
    instance.permissionHandler = permissionHandler;
  }
}
