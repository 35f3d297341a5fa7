/*
 * Fills two fields of a KeypadFragment for Dagger: injectMembers pulls a PermissionHandler and a
 * PhoneNumberKit from the stored providers and writes each through its own static method, which
 * assigns the field directly. The static methods can also be called alone with objects already in
 * hand.
 */
package be.nordeno.cloudcall.main.ui.fragments;

import be.nordeno.cloudcall.di.PermissionHandlerFragment;
import be.nordeno.cloudcall.permission.PermissionHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.ibrahimsn.lib.PhoneNumberKit;

public final class KeypadFragment_MembersInjector implements MembersInjector<KeypadFragment> {
  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<PhoneNumberKit> phoneNumberKitProvider;

  public KeypadFragment_MembersInjector(Provider<PermissionHandler> permissionHandlerProvider,
      Provider<PhoneNumberKit> phoneNumberKitProvider) {
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.phoneNumberKitProvider = phoneNumberKitProvider;
  }

  public static MembersInjector<KeypadFragment> create(
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<PhoneNumberKit> phoneNumberKitProvider) {
    return new KeypadFragment_MembersInjector(permissionHandlerProvider, phoneNumberKitProvider);
  }

  @Override
  public void injectMembers(KeypadFragment instance) {
    // The permission handler is set first, so if the phone number kit provider throws, the handler
    // field stays assigned while the kit field does not.
    injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectPhoneNumberKit(instance, phoneNumberKitProvider.get());
  }

  /**
   * The qualifier picks the same PermissionHandler binding as the ContactsFragment injector.
   */
  @PermissionHandlerFragment
  public static void injectPermissionHandler(KeypadFragment instance,
      PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }

  public static void injectPhoneNumberKit(KeypadFragment instance, PhoneNumberKit phoneNumberKit) {
    instance.phoneNumberKit = phoneNumberKit;
  }
}
