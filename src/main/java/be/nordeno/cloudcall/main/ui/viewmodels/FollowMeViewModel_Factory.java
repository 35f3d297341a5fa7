/*
 * Creates FollowMeViewModel instances for Dagger from three providers. The providers are stored at
 * construction and resolved only inside get, in argument order, before newInstance calls the
 * FollowMeViewModel constructor. create is a static shortcut for the constructor.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.FollowMeService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowMeViewModel_Factory implements Factory<FollowMeViewModel> {
  private final Provider<FollowMeService> followMeServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  public FollowMeViewModel_Factory(Provider<FollowMeService> followMeServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.followMeServiceProvider = followMeServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public FollowMeViewModel get() {
    // Resolves the follow-me service, preferences and connectivity info in that order, then builds
    // a fresh view model. A failing provider aborts the call before the constructor runs.
    return newInstance(followMeServiceProvider.get(), preferenceServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static FollowMeViewModel_Factory create(
      Provider<FollowMeService> followMeServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    // Produces a new, uncached factory over the given providers.
    return new FollowMeViewModel_Factory(followMeServiceProvider, preferenceServiceProvider, connectivityChangeInfoProvider);
  }

  public static FollowMeViewModel newInstance(FollowMeService followMeService,
      CloudCallPreferenceService preferenceService, ConnectivityChangeInfo connectivityChangeInfo) {
    // Forwards already resolved dependencies unchanged, without checking them.
    return new FollowMeViewModel(followMeService, preferenceService, connectivityChangeInfo);
  }
}
