/*
 * Declares one method that injects dependencies into a given LoginActivity.
 */
package be.nordeno.cloudcall.auth.ui;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
