/*
 * Declares the single hook that fills dependencies into a HistoryFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
