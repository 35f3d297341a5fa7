/*
 * Declares the one hook through which the dependency graph fills a
 * CloudCallFirebaseMessageService's fields.
 */
package be.nordeno.cloudcall.push;

public interface CloudCallFirebaseMessageService_GeneratedInjector {
  void injectCloudCallFirebaseMessageService(
      CloudCallFirebaseMessageService cloudCallFirebaseMessageService);
}
