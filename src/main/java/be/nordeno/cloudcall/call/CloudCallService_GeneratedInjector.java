/*
 * Declares one method that injects dependencies into a given CloudCallService.
 */
package be.nordeno.cloudcall.call;

public interface CloudCallService_GeneratedInjector {
  void injectCloudCallService(CloudCallService cloudCallService);
}
