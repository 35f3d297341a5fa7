/*
 * Declares the hook the dependency graph uses to inject a CallTransferActionsFragment.
 */
package be.nordeno.cloudcall.call.ui.fragments;

public interface CallTransferActionsFragment_GeneratedInjector {
  void injectCallTransferActionsFragment(CallTransferActionsFragment callTransferActionsFragment);
}
