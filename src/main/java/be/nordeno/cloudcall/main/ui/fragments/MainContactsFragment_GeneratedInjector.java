/*
 * Declares the single hook that fills dependencies into a MainContactsFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface MainContactsFragment_GeneratedInjector {
  void injectMainContactsFragment(MainContactsFragment mainContactsFragment);
}
