/*
 * Builds PbxViewModel instances for Dagger from a PbxService and a ConnectivityChangeInfo. get
 * resolves both stored providers and delegates to newInstance. create wraps a new factory around
 * two providers. Because the two construction paths are shared, the argument order lives in one
 * place.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.services.PbxService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PbxViewModel_Factory implements Factory<PbxViewModel> {
  private final Provider<PbxService> pbxServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  public PbxViewModel_Factory(Provider<PbxService> pbxServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.pbxServiceProvider = pbxServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public PbxViewModel get() {
    // Providers are resolved anew on each call; any sharing of the service comes from the
    // provider's scope, not from this factory.
    return newInstance(pbxServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static PbxViewModel_Factory create(Provider<PbxService> pbxServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    return new PbxViewModel_Factory(pbxServiceProvider, connectivityChangeInfoProvider);
  }

  public static PbxViewModel newInstance(PbxService pbxService,
      ConnectivityChangeInfo connectivityChangeInfo) {
    return new PbxViewModel(pbxService, connectivityChangeInfo);
  }
}
