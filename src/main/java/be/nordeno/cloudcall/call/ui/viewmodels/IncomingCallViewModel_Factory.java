/*
 * Builds a new IncomingCallViewModel on each request from a SIP service provider and a
 * SavedStateHandle provider. get resolves both providers and hands the results to newInstance,
 * which invokes the constructor; the static create method only wraps the two providers.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncomingCallViewModel_Factory implements Factory<IncomingCallViewModel> {
  /**
   * Kept as providers so each get call resolves its dependencies again rather than reusing values
   * captured at construction.
   */
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public IncomingCallViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public IncomingCallViewModel get() {
    // Service is resolved before saved state, matching the constructor's parameter order; each
    // call yields a separate view model.
    return newInstance(sipServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static IncomingCallViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new IncomingCallViewModel_Factory(sipServiceProvider, savedStateHandleProvider);
  }

  /**
   * Lets callers that already hold both dependencies construct the view model without going
   * through providers.
   */
  public static IncomingCallViewModel newInstance(SoftphoneSipService sipService,
      SavedStateHandle savedStateHandle) {
    return new IncomingCallViewModel(sipService, savedStateHandle);
  }
}
