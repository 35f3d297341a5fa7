/*
 * Declares the single hook that fills dependencies into a CallingModeFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface CallingModeFragment_GeneratedInjector {
  void injectCallingModeFragment(CallingModeFragment callingModeFragment);
}
