/*
 * Fills the permissionHandler field of a CallActivity that already exists, instead of passing the
 * handler through a constructor. The container builds this injector through create(), keeping one
 * Provider of PermissionHandler. Each injectMembers call then pulls an instance from that provider
 * and hands it to the static setter.
 */
package be.nordeno.cloudcall.call.ui;

import be.nordeno.cloudcall.di.PermissionHandlerActivity;
import be.nordeno.cloudcall.permission.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallActivity_MembersInjector implements MembersInjector<CallActivity> {
  /**
   * Stays fixed for the injector's lifetime and is read again on every injection.
   */
  private final Provider<PermissionHandler> permissionHandlerProvider;

  public CallActivity_MembersInjector(Provider<PermissionHandler> permissionHandlerProvider) {
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  public static MembersInjector<CallActivity> create(
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new CallActivity_MembersInjector(permissionHandlerProvider);
  }

  @Override
  public void injectMembers(CallActivity instance) {
    // Calls get() once per injection; whether this returns a shared or a fresh handler depends on
    // the provider's scope.
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  @PermissionHandlerActivity
  public static void injectPermissionHandler(CallActivity instance,
      PermissionHandler permissionHandler) {
    // Writes the field directly, so it must not be private in CallActivity.
    instance.permissionHandler = permissionHandler;
  }
}
