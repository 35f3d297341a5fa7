/*
 * Declares the single hook that fills dependencies into a RingtonesFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface RingtonesFragment_GeneratedInjector {
  void injectRingtonesFragment(RingtonesFragment ringtonesFragment);
}
