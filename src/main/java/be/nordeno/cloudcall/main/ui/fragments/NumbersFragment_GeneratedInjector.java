/*
 * Declares the single hook that fills dependencies into a NumbersFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface NumbersFragment_GeneratedInjector {
  void injectNumbersFragment(NumbersFragment numbersFragment);
}
