/*
 * Declares the single hook that fills dependencies into a PhoneBookContactDetailsFragment
 * instance.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface PhoneBookContactDetailsFragment_GeneratedInjector {
  void injectPhoneBookContactDetailsFragment(
      PhoneBookContactDetailsFragment phoneBookContactDetailsFragment);
}
