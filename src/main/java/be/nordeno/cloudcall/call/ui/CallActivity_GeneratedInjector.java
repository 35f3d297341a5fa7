/*
 * Declares the hook the dependency graph uses to inject a CallActivity.
 */
package be.nordeno.cloudcall.call.ui;

public interface CallActivity_GeneratedInjector {
  void injectCallActivity(CallActivity callActivity);
}
