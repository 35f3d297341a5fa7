/*
 * Sets the SoftphoneSipService field of a CloudCallService from a provider stored at construction.
 * injectMembers fetches one value and hands it to the static setter. The setter writes the field
 * directly and can be called alone.
 */
package be.nordeno.cloudcall.call;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloudCallService_MembersInjector implements MembersInjector<CloudCallService> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  public CloudCallService_MembersInjector(Provider<SoftphoneSipService> sipServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
  }

  public static MembersInjector<CloudCallService> create(
      Provider<SoftphoneSipService> sipServiceProvider) {
    return new CloudCallService_MembersInjector(sipServiceProvider);
  }

  @Override
  public void injectMembers(CloudCallService instance) {
    // The service is fetched at injection time, not when the injector is built.
    injectSipService(instance, sipServiceProvider.get());
  }

  public static void injectSipService(CloudCallService instance, SoftphoneSipService sipService) {
    instance.sipService = sipService;
  }
}
