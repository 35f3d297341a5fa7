/*
 * Declares the hook the dependency graph uses to inject a CallFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface CallFragment_GeneratedInjector {
  void injectCallFragment(CallFragment callFragment);
}
