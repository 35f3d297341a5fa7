/*
 * Produces DndViewModel instances for Dagger from four providers held in final fields. Every get
 * call resolves each provider at that moment, in constructor order, and delegates to newInstance,
 * which calls the DndViewModel constructor. The create and constructor paths are equivalent, and
 * neither calls a provider.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.DndService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DndViewModel_Factory implements Factory<DndViewModel> {
  private final Provider<DndService> dndServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  /**
   * Resolved on each get call like the other providers; whether every view model sees the same
   * connectivity object depends on how it is scoped elsewhere.
   */
  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  public DndViewModel_Factory(Provider<DndService> dndServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.dndServiceProvider = dndServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public DndViewModel get() {
    // Providers are resolved in the order written. A provider that fails leaves no partially built
    // view model behind, because construction happens only after all four return.
    return newInstance(dndServiceProvider.get(), preferenceServiceProvider.get(), sipServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static DndViewModel_Factory create(Provider<DndService> dndServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    // Creates a fresh factory each time and keeps no reference to earlier ones.
    return new DndViewModel_Factory(dndServiceProvider, preferenceServiceProvider, sipServiceProvider, connectivityChangeInfoProvider);
  }

  public static DndViewModel newInstance(DndService dndService,
      CloudCallPreferenceService preferenceService, SoftphoneSipService sipService,
      ConnectivityChangeInfo connectivityChangeInfo) {
    // Takes already resolved dependencies, so this path needs no providers.
    return new DndViewModel(dndService, preferenceService, sipService, connectivityChangeInfo);
  }
}
