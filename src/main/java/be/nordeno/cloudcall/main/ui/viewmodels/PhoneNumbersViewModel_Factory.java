/*
 * Builds PhoneNumbersViewModel for Dagger from a PhoneNumbersService and a ConnectivityChangeInfo.
 * get resolves the two stored providers and passes them to newInstance. create wraps two providers
 * in a new factory without resolving them. Constructor changes must be mirrored in the fields,
 * create, get and newInstance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.services.PhoneNumbersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneNumbersViewModel_Factory implements Factory<PhoneNumbersViewModel> {
  private final Provider<PhoneNumbersService> phoneNumbersServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  public PhoneNumbersViewModel_Factory(
      Provider<PhoneNumbersService> phoneNumbersServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.phoneNumbersServiceProvider = phoneNumbersServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public PhoneNumbersViewModel get() {
    // Asks both providers on every call; sharing between view models depends on the providers'
    // scope.
    return newInstance(phoneNumbersServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static PhoneNumbersViewModel_Factory create(
      Provider<PhoneNumbersService> phoneNumbersServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    return new PhoneNumbersViewModel_Factory(phoneNumbersServiceProvider, connectivityChangeInfoProvider);
  }

  /**
   * Static path usable without providers; get funnels through it so construction stays in one
   * place.
   */
  public static PhoneNumbersViewModel newInstance(PhoneNumbersService phoneNumbersService,
      ConnectivityChangeInfo connectivityChangeInfo) {
    return new PhoneNumbersViewModel(phoneNumbersService, connectivityChangeInfo);
  }
}
