/*
 * Declares the single hook that fills dependencies into a ContactsFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface ContactsFragment_GeneratedInjector {
  void injectContactsFragment(ContactsFragment contactsFragment);
}
