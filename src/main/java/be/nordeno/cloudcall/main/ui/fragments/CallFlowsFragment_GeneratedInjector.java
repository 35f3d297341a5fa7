/*
 * Declares the single hook that fills dependencies into a CallFlowsFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface CallFlowsFragment_GeneratedInjector {
  void injectCallFlowsFragment(CallFlowsFragment callFlowsFragment);
}
