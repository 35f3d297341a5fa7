/*
 * Builds CallTransferActionsViewModel instances from a Provider of SoftphoneSipService and a
 * Provider of CallRedirection. The container obtains the factory through create(), which stores
 * both providers without resolving them. Each get() call resolves both providers and hands the
 * results to newInstance, service first, redirection second. newInstance can also be used alone
 * with objects already at hand.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.sip.CallRedirection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallTransferActionsViewModel_Factory implements Factory<CallTransferActionsViewModel> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  /**
   * Stored like the service provider and resolved only inside get().
   */
  private final Provider<CallRedirection> callRedirectionProvider;

  public CallTransferActionsViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.callRedirectionProvider = callRedirectionProvider;
  }

  @Override
  public CallTransferActionsViewModel get() {
    // Resolves both providers on every call and constructs a new view model, so no view model is
    // reused across calls.
    return newInstance(sipServiceProvider.get(), callRedirectionProvider.get());
  }

  /**
   * Same effect as the constructor, offered as a static entry point with matching parameter order.
   */
  public static CallTransferActionsViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider) {
    return new CallTransferActionsViewModel_Factory(sipServiceProvider, callRedirectionProvider);
  }

  public static CallTransferActionsViewModel newInstance(SoftphoneSipService sipService,
      CallRedirection callRedirection) {
    // Argument order follows the CallTransferActionsViewModel constructor: SIP service, then call
    // redirection.
    return new CallTransferActionsViewModel(sipService, callRedirection);
  }
}
