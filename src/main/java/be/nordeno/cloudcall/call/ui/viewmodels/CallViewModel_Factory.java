/*
 * Builds a new CallViewModel on each request by pulling a SIP service, a call redirection helper
 * and a SavedStateHandle from three providers. The static create method only wraps the providers;
 * get resolves them and passes the results to newInstance, which calls the constructor directly.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.sip.CallRedirection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallViewModel_Factory implements Factory<CallViewModel> {
  /**
   * Providers are stored rather than resolved values, so every get call asks for its dependencies
   * again; whether it receives shared instances depends on each provider's own scoping.
   */
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallRedirection> callRedirectionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CallViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.callRedirectionProvider = callRedirectionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CallViewModel get() {
    // Providers are resolved in constructor parameter order (service, redirection, saved state);
    // if any provider throws, the view model is never constructed.
    return newInstance(sipServiceProvider.get(), callRedirectionProvider.get(), savedStateHandleProvider.get());
  }

  public static CallViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CallViewModel_Factory(sipServiceProvider, callRedirectionProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction path for callers that already hold all three dependencies and need no
   * providers.
   */
  public static CallViewModel newInstance(SoftphoneSipService sipService,
      CallRedirection callRedirection, SavedStateHandle savedStateHandle) {
    return new CallViewModel(sipService, callRedirection, savedStateHandle);
  }
}
