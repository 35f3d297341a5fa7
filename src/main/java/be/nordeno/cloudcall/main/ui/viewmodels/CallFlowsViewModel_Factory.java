/*
 * Creates CallFlowsViewModel from two data services, connectivity information and a
 * SavedStateHandle, each reached through its own Provider. create() stores the four providers, and
 * get() resolves them once per call and passes the results to newInstance(), which calls the
 * constructor. Each get() returns a new view model.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.services.CallFlowsService;
import be.nordeno.cloudcall.data.services.PhoneNumbersService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallFlowsViewModel_Factory implements Factory<CallFlowsViewModel> {
  private final Provider<CallFlowsService> callFlowsServiceProvider;

  private final Provider<PhoneNumbersService> phoneNumbersServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * The providers are kept unresolved, and none is called until get().
   */
  public CallFlowsViewModel_Factory(Provider<CallFlowsService> callFlowsServiceProvider,
      Provider<PhoneNumbersService> phoneNumbersServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.callFlowsServiceProvider = callFlowsServiceProvider;
    this.phoneNumbersServiceProvider = phoneNumbersServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CallFlowsViewModel get() {
    // The SavedStateHandle is pulled like the services, so the view model gets whatever handle its
    // provider returns at this moment. The order is call flows, phone numbers, connectivity, saved
    // state.
    return newInstance(callFlowsServiceProvider.get(), phoneNumbersServiceProvider.get(), connectivityChangeInfoProvider.get(), savedStateHandleProvider.get());
  }

  public static CallFlowsViewModel_Factory create(
      Provider<CallFlowsService> callFlowsServiceProvider,
      Provider<PhoneNumbersService> phoneNumbersServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CallFlowsViewModel_Factory(callFlowsServiceProvider, phoneNumbersServiceProvider, connectivityChangeInfoProvider, savedStateHandleProvider);
  }

  /**
   * Takes already resolved values and bypasses the providers, so it does no lookup and no caching.
   */
  public static CallFlowsViewModel newInstance(CallFlowsService callFlowsService,
      PhoneNumbersService phoneNumbersService, ConnectivityChangeInfo connectivityChangeInfo,
      SavedStateHandle savedStateHandle) {
    return new CallFlowsViewModel(callFlowsService, phoneNumbersService, connectivityChangeInfo, savedStateHandle);
  }
}
