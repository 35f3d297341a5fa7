/*
 * Declares the hook the dependency graph uses to inject a CallListFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface CallListFragment_GeneratedInjector {
  void injectCallListFragment(CallListFragment callListFragment);
}
