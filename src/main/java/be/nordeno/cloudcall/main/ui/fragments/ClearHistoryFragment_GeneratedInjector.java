/*
 * Declares the single hook that fills dependencies into a ClearHistoryFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface ClearHistoryFragment_GeneratedInjector {
  void injectClearHistoryFragment(ClearHistoryFragment clearHistoryFragment);
}
