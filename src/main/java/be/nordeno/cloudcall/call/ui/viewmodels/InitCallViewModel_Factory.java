/*
 * Builds a new InitCallViewModel on each request from a SIP service provider and a call
 * redirection provider; unlike the other call view model factories, it takes no SavedStateHandle.
 * get resolves both providers and passes the results to newInstance, and the static create method
 * only wraps the providers.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.sip.CallRedirection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InitCallViewModel_Factory implements Factory<InitCallViewModel> {
  /**
   * Held as providers, so each get call fetches its dependencies afresh.
   */
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallRedirection> callRedirectionProvider;

  public InitCallViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.callRedirectionProvider = callRedirectionProvider;
  }

  @Override
  public InitCallViewModel get() {
    // Resolves the service first and then the redirection helper, matching the constructor's
    // order; a failing provider prevents construction.
    return newInstance(sipServiceProvider.get(), callRedirectionProvider.get());
  }

  public static InitCallViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider) {
    return new InitCallViewModel_Factory(sipServiceProvider, callRedirectionProvider);
  }

  /**
   * Construction path for callers that already have both dependencies in hand.
   */
  public static InitCallViewModel newInstance(SoftphoneSipService sipService,
      CallRedirection callRedirection) {
    return new InitCallViewModel(sipService, callRedirection);
  }
}
