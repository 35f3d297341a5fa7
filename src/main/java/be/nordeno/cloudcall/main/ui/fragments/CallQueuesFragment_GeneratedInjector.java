/*
 * Declares the single hook that fills dependencies into a CallQueuesFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface CallQueuesFragment_GeneratedInjector {
  void injectCallQueuesFragment(CallQueuesFragment callQueuesFragment);
}
