/*
 * Declares the hook the dependency graph uses to inject an IncomingCallFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface IncomingCallFragment_GeneratedInjector {
  void injectIncomingCallFragment(IncomingCallFragment incomingCallFragment);
}
