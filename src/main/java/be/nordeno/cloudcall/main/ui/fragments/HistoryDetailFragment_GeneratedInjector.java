/*
 * Declares the single hook that fills dependencies into a HistoryDetailFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface HistoryDetailFragment_GeneratedInjector {
  void injectHistoryDetailFragment(HistoryDetailFragment historyDetailFragment);
}
