/*
 * Declares the single hook that fills dependencies into an AboutFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
