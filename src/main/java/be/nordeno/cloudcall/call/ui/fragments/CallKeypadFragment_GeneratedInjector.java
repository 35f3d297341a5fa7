/*
 * Declares the hook the dependency graph uses to inject a CallKeypadFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface CallKeypadFragment_GeneratedInjector {
  void injectCallKeypadFragment(CallKeypadFragment callKeypadFragment);
}
