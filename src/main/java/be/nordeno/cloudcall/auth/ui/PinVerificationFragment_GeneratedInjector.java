/*
 * Declares one method that injects dependencies into a given PinVerificationFragment.
 */
package be.nordeno.cloudcall.auth.ui;

public interface PinVerificationFragment_GeneratedInjector {
  void injectPinVerificationFragment(PinVerificationFragment pinVerificationFragment);
}
