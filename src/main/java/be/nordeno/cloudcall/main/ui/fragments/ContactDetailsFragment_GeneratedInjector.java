/*
 * Declares the single hook that fills dependencies into a ContactDetailsFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface ContactDetailsFragment_GeneratedInjector {
  void injectContactDetailsFragment(ContactDetailsFragment contactDetailsFragment);
}
