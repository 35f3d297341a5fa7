/*
 * Declares the single hook that fills dependencies into an AccountFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
