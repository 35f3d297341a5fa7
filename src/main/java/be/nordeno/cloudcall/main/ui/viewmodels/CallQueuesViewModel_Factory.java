/*
 * Creates CallQueuesViewModel from a call queues service and connectivity information, each held
 * as a Provider. create() wraps both providers, and get() resolves them in that order and passes
 * them to newInstance(), which calls the constructor. Every get() produces a new view model.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.services.CallQueuesService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallQueuesViewModel_Factory implements Factory<CallQueuesViewModel> {
  private final Provider<CallQueuesService> callQueuesServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  /**
   * Only stores the providers; both are resolved later, in get().
   */
  public CallQueuesViewModel_Factory(
      Provider<CallQueuesService> callQueuesServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.callQueuesServiceProvider = callQueuesServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public CallQueuesViewModel get() {
    return newInstance(callQueuesServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static CallQueuesViewModel_Factory create(
      Provider<CallQueuesService> callQueuesServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    return new CallQueuesViewModel_Factory(callQueuesServiceProvider, connectivityChangeInfoProvider);
  }

  /**
   * Accepts resolved values directly, so no provider is consulted and nothing is reused.
   */
  public static CallQueuesViewModel newInstance(CallQueuesService callQueuesService,
      ConnectivityChangeInfo connectivityChangeInfo) {
    return new CallQueuesViewModel(callQueuesService, connectivityChangeInfo);
  }
}
