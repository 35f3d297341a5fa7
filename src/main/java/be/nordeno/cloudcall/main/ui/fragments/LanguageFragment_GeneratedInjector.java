/*
 * Declares the single hook that fills dependencies into a LanguageFragment.
 */
package be.nordeno.cloudcall.main.ui.fragments;

public interface LanguageFragment_GeneratedInjector {
  void injectLanguageFragment(LanguageFragment languageFragment);
}
