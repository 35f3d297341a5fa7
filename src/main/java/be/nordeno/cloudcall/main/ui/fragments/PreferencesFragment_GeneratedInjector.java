/*
 * Declares the single hook that fills dependencies into a PreferencesFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface PreferencesFragment_GeneratedInjector {
  void injectPreferencesFragment(PreferencesFragment preferencesFragment);
}
