/*
 * Declares the single hook that fills dependencies into a KeypadFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface KeypadFragment_GeneratedInjector {
  void injectKeypadFragment(KeypadFragment keypadFragment);
}
