/*
 * Declares one method that injects dependencies into a given CloudCallActionBroadCastReceiver.
 */
package be.nordeno.cloudcall.call;

public interface CloudCallActionBroadCastReceiver_GeneratedInjector {
  void injectCloudCallActionBroadCastReceiver(
      CloudCallActionBroadCastReceiver cloudCallActionBroadCastReceiver);
}
