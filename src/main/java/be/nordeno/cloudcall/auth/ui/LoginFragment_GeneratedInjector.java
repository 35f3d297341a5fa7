/*
 * Declares one method that injects dependencies into a given LoginFragment.
 */
package be.nordeno.cloudcall.auth.ui;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
