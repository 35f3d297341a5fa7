/*
 * Builds SelectAccountViewModel for Dagger from a single SoftphoneSipService. get resolves the
 * stored provider and delegates to newInstance. create wraps a provider in a new factory without
 * resolving it.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectAccountViewModel_Factory implements Factory<SelectAccountViewModel> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  public SelectAccountViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
  }

  @Override
  public SelectAccountViewModel get() {
    // The provider is resolved on each call, so whether view models share one SIP service depends
    // on that provider's scope.
    return newInstance(sipServiceProvider.get());
  }

  public static SelectAccountViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider) {
    return new SelectAccountViewModel_Factory(sipServiceProvider);
  }

  /**
   * Lets callers with a ready SIP service build the view model directly; get uses the same path.
   */
  public static SelectAccountViewModel newInstance(SoftphoneSipService sipService) {
    return new SelectAccountViewModel(sipService);
  }
}
