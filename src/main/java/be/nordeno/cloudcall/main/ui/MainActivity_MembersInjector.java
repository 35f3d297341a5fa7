/*
 * Fills the permissionHandler field of a MainActivity for Dagger: injectMembers pulls one
 * PermissionHandler from the stored provider and hands it to the static injectPermissionHandler,
 * which writes the field directly.
 */
package be.nordeno.cloudcall.main.ui;

import be.nordeno.cloudcall.di.PermissionHandlerActivity;
import be.nordeno.cloudcall.permission.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PermissionHandler> permissionHandlerProvider;

  public MainActivity_MembersInjector(Provider<PermissionHandler> permissionHandlerProvider) {
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new MainActivity_MembersInjector(permissionHandlerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  /**
   * The qualifier marks which PermissionHandler binding this field receives, and the direct
   * assignment requires the field to be visible from this package.
   */
  @PermissionHandlerActivity
  public static void injectPermissionHandler(MainActivity instance,
      PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
