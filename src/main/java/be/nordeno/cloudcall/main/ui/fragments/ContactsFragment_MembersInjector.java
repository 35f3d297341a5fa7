/*
 * Fills the permissionHandler field of a ContactsFragment for Dagger: injectMembers takes one
 * PermissionHandler from the stored provider and passes it to the static injectPermissionHandler,
 * which assigns the field.
 */
package be.nordeno.cloudcall.main.ui.fragments;

import be.nordeno.cloudcall.di.PermissionHandlerFragment;
import be.nordeno.cloudcall.permission.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<PermissionHandler> permissionHandlerProvider;

  public ContactsFragment_MembersInjector(Provider<PermissionHandler> permissionHandlerProvider) {
    this.permissionHandlerProvider = permissionHandlerProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<PermissionHandler> permissionHandlerProvider) {
    return new ContactsFragment_MembersInjector(permissionHandlerProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    injectPermissionHandler(instance, permissionHandlerProvider.get());
  }

  /**
   * The qualifier selects which PermissionHandler binding is supplied, and it differs from the
   * qualifier on the MainActivity injector.
   */
  @PermissionHandlerFragment
  public static void injectPermissionHandler(ContactsFragment instance,
      PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }
}
