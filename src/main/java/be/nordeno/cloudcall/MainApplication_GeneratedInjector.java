/*
 * Declares an interface with one method that accepts a MainApplication instance.
 */
package be.nordeno.cloudcall;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
