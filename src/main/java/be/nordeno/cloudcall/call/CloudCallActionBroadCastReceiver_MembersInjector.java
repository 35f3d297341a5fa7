/*
 * Sets the SoftphoneSipService field of a CloudCallActionBroadCastReceiver. The provider is stored
 * at construction and read only when injectMembers runs. injectMembers passes the fetched value to
 * the static setter, which can also be called directly with a ready service.
 */
package be.nordeno.cloudcall.call;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudCallActionBroadCastReceiver_MembersInjector implements MembersInjector<CloudCallActionBroadCastReceiver> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  public CloudCallActionBroadCastReceiver_MembersInjector(
      Provider<SoftphoneSipService> sipServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
  }

  public static MembersInjector<CloudCallActionBroadCastReceiver> create(
      Provider<SoftphoneSipService> sipServiceProvider) {
    return new CloudCallActionBroadCastReceiver_MembersInjector(sipServiceProvider);
  }

  @Override
  public void injectMembers(CloudCallActionBroadCastReceiver instance) {
    // One get per injection, so each receiver instance gets whatever the provider returns at that
    // moment.
    injectSipService(instance, sipServiceProvider.get());
  }

  public static void injectSipService(CloudCallActionBroadCastReceiver instance,
      SoftphoneSipService sipService) {
    // Direct field write with no null check; the field must be visible from this package.
    instance.sipService = sipService;
  }
}
