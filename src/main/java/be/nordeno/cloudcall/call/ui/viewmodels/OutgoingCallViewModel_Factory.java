/*
 * Builds a new OutgoingCallViewModel on each request from a SIP service provider and a
 * SavedStateHandle provider. get resolves both providers and hands them to newInstance, which
 * calls the constructor; the static create method only stores the two providers in a new factory.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutgoingCallViewModel_Factory implements Factory<OutgoingCallViewModel> {
  /**
   * Stored as providers so every get call resolves its dependencies again instead of reusing
   * captured values.
   */
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OutgoingCallViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OutgoingCallViewModel get() {
    // Service is resolved before saved state, following the constructor's parameter order; every
    // call returns a distinct view model.
    return newInstance(sipServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static OutgoingCallViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OutgoingCallViewModel_Factory(sipServiceProvider, savedStateHandleProvider);
  }

  /**
   * Allows construction without providers when both dependencies are already available.
   */
  public static OutgoingCallViewModel newInstance(SoftphoneSipService sipService,
      SavedStateHandle savedStateHandle) {
    return new OutgoingCallViewModel(sipService, savedStateHandle);
  }
}
