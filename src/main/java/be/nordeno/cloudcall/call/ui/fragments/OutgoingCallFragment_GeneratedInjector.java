/*
 * Declares the hook the dependency graph uses to inject an OutgoingCallFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface OutgoingCallFragment_GeneratedInjector {
  void injectOutgoingCallFragment(OutgoingCallFragment outgoingCallFragment);
}
