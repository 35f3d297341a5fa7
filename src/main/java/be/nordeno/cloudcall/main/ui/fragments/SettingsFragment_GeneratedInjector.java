/*
 * Declares the single hook that fills dependencies into a SettingsFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
