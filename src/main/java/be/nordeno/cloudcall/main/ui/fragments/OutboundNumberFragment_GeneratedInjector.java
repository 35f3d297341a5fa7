/*
 * Declares the single hook that fills dependencies into an OutboundNumberFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface OutboundNumberFragment_GeneratedInjector {
  void injectOutboundNumberFragment(OutboundNumberFragment outboundNumberFragment);
}
