/*
 * Declares the hook the dependency graph uses to inject an InitCallFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface InitCallFragment_GeneratedInjector {
  void injectInitCallFragment(InitCallFragment initCallFragment);
}
