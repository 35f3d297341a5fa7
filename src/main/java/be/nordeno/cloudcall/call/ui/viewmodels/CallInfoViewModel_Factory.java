/*
 * Builds CallInfoViewModel instances from a single Provider of SoftphoneSipService. The container
 * obtains the factory through create() and calls get() whenever it needs a view model. Each get()
 * resolves the provider and hands the service to newInstance.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallInfoViewModel_Factory implements Factory<CallInfoViewModel> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  public CallInfoViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
  }

  @Override
  public CallInfoViewModel get() {
    // Resolves the provider on each call, so every get() constructs a new view model.
    return newInstance(sipServiceProvider.get());
  }

  public static CallInfoViewModel_Factory create(Provider<SoftphoneSipService> sipServiceProvider) {
    return new CallInfoViewModel_Factory(sipServiceProvider);
  }

  /**
   * Builds a view model from a service already at hand, bypassing the provider.
   */
  public static CallInfoViewModel newInstance(SoftphoneSipService sipService) {
    return new CallInfoViewModel(sipService);
  }
}
