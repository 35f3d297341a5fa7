/*
 * Declares the single hook that fills dependencies into a SelectAccountFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface SelectAccountFragment_GeneratedInjector {
  void injectSelectAccountFragment(SelectAccountFragment selectAccountFragment);
}
