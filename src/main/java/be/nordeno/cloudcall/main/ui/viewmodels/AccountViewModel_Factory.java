/*
 * Builds AccountViewModel from five services, holding a Provider for each and resolving it only
 * when get() runs. create() wraps the providers in a new factory, get() pulls one value from every
 * provider in a fixed order, and newInstance() passes those values to the AccountViewModel
 * constructor. Nothing is cached, so each get() yields a new view model.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.DeviceStatusService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.services.StartupService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountViewModel_Factory implements Factory<AccountViewModel> {
  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<StartupService> startupServiceProvider;

  private final Provider<DeviceStatusService> deviceStatusServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  /**
   * Stores the providers without calling them, so a provider that fails is only noticed when get()
   * runs.
   */
  public AccountViewModel_Factory(
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<StartupService> startupServiceProvider,
      Provider<DeviceStatusService> deviceStatusServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.startupServiceProvider = startupServiceProvider;
    this.deviceStatusServiceProvider = deviceStatusServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public AccountViewModel get() {
    // The providers are called in parameter order: preferences, SIP, startup, device status,
    // connectivity. Whether each call returns a shared service or a new one depends on that
    // provider's binding, not on this class.
    return newInstance(preferenceServiceProvider.get(), sipServiceProvider.get(), startupServiceProvider.get(), deviceStatusServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static AccountViewModel_Factory create(
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<StartupService> startupServiceProvider,
      Provider<DeviceStatusService> deviceStatusServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    return new AccountViewModel_Factory(preferenceServiceProvider, sipServiceProvider, startupServiceProvider, deviceStatusServiceProvider, connectivityChangeInfoProvider);
  }

  /**
   * Direct entry point that skips the providers, for callers that already hold all five services.
   * The argument order must match the AccountViewModel constructor.
   */
  public static AccountViewModel newInstance(CloudCallPreferenceService preferenceService,
      SoftphoneSipService sipService, StartupService startupService,
      DeviceStatusService deviceStatusService, ConnectivityChangeInfo connectivityChangeInfo) {
    return new AccountViewModel(preferenceService, sipService, startupService, deviceStatusService, connectivityChangeInfo);
  }
}
