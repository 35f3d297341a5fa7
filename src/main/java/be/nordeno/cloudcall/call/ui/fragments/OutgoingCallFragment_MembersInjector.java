/*
 * Sets the permissionHandler field on an OutgoingCallFragment after the fragment has been
 * constructed. The container makes the injector through create(), storing a Provider of
 * PermissionHandler. Each injectMembers call resolves the provider once and forwards the handler
 * to the static setter. The setter is public and static, so it can also be used without the
 * provider.
 */
package be.nordeno.cloudcall.call.ui.fragments;

import be.nordeno.cloudcall.di.PermissionHandlerFragment;
import be.nordeno.cloudcall.permission.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OutgoingCallFragment_MembersInjector implements MembersInjector<OutgoingCallFragment> {
  private final Provider<PermissionHandler> permissionHandlerProvider;

  public OutgoingCallFragment_MembersInjector(Provider<PermissionHandler> permissionHandlerProvider) {
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  public static MembersInjector<OutgoingCallFragment> create(
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new OutgoingCallFragment_MembersInjector(permissionHandlerProvider);
  }

  @Override
  public void injectMembers(OutgoingCallFragment instance) {
    // Calls get() per injection, so the handler's lifetime follows the provider's scope, not this
    // injector's.
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  @PermissionHandlerFragment
  public static void injectPermissionHandler(OutgoingCallFragment instance,
      PermissionHandler permissionHandler) {
    // Writes the field directly, so it must not be private in OutgoingCallFragment.
    instance.permissionHandler = permissionHandler;
  }
}
