/*
 * Declares the single hook that fills dependencies into a PbxFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface PbxFragment_GeneratedInjector {
  void injectPbxFragment(PbxFragment pbxFragment);
}
