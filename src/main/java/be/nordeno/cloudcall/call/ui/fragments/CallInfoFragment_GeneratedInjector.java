/*
 * Declares the hook the dependency graph uses to inject a CallInfoFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface CallInfoFragment_GeneratedInjector {
  void injectCallInfoFragment(CallInfoFragment callInfoFragment);
}
