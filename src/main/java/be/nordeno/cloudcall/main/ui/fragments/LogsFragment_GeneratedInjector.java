/*
 * Declares the single hook that fills dependencies into a LogsFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface LogsFragment_GeneratedInjector {
  void injectLogsFragment(LogsFragment logsFragment);
}
