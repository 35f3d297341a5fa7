/*
 * Declares the single hook that fills dependencies into a SoundFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface SoundFragment_GeneratedInjector {
  void injectSoundFragment(SoundFragment soundFragment);
}
