/*
 * Builds CallListViewModel instances from a Provider of SoftphoneSipService and a Provider of
 * SavedStateHandle. The container obtains the factory through create() and calls get() for each
 * view model. get() resolves both providers and passes them to newInstance in constructor order:
 * service first, then saved state. The saved state handle comes from the container per request and
 * is not held by this factory.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallListViewModel_Factory implements Factory<CallListViewModel> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  /**
   * Held unresolved, so a handle is fetched only when get() runs, once for each view model built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CallListViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CallListViewModel get() {
    // Resolves both providers anew on every call, so each view model receives the handle current
    // at that moment.
    return newInstance(sipServiceProvider.get(), savedStateHandleProvider.get());
  }

  public static CallListViewModel_Factory create(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CallListViewModel_Factory(sipServiceProvider, savedStateHandleProvider);
  }

  /**
   * Runs the constructor directly; usable with a service and handle already at hand, without
   * providers.
   */
  public static CallListViewModel newInstance(SoftphoneSipService sipService,
      SavedStateHandle savedStateHandle) {
    return new CallListViewModel(sipService, savedStateHandle);
  }
}
