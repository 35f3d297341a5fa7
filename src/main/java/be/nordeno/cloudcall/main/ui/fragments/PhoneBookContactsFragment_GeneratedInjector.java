/*
 * Declares the single hook that fills dependencies into a PhoneBookContactsFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface PhoneBookContactsFragment_GeneratedInjector {
  void injectPhoneBookContactsFragment(PhoneBookContactsFragment phoneBookContactsFragment);
}
