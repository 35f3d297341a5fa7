/*
 * Builds CallKeypadViewModel instances from a single Provider of SoftphoneSipService. The
 * container obtains the factory via create() and calls get() for each view model it needs. get()
 * resolves the provider once per call and passes the service to newInstance, which runs the
 * constructor.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallKeypadViewModel_Factory implements Factory<CallKeypadViewModel> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  public CallKeypadViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
  }

  @Override
  public CallKeypadViewModel get() {
    // A new provider lookup and a new view model on every call; nothing is cached here.
    return newInstance(sipServiceProvider.get());
  }

  public static CallKeypadViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider) {
    return new CallKeypadViewModel_Factory(sipServiceProvider);
  }

  /**
   * Lets callers build the view model from a service they already hold, without a provider.
   */
  public static CallKeypadViewModel newInstance(SoftphoneSipService sipService) {
    return new CallKeypadViewModel(sipService);
  }
}
