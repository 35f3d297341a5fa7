/*
 * Builds SettingsViewModel for Dagger from providers of a log service, a logs service and
 * connectivity change info. The constructor only stores the providers; each get call asks all
 * three for a value at that moment and hands them to newInstance, so every call constructs a new
 * view model.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.services.LogsService;
import be.nordeno.cloudcall.log.AppLogService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<AppLogService> logServiceProvider;

  private final Provider<LogsService> logsServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  public SettingsViewModel_Factory(Provider<AppLogService> logServiceProvider,
      Provider<LogsService> logsServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.logServiceProvider = logServiceProvider;
    this.logsServiceProvider = logsServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Providers are read in parameter order; if one throws, no view model is built.
    return newInstance(logServiceProvider.get(), logsServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<AppLogService> logServiceProvider,
      Provider<LogsService> logsServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    return new SettingsViewModel_Factory(logServiceProvider, logsServiceProvider, connectivityChangeInfoProvider);
  }

  /**
   * Used directly when the caller already holds the three dependencies.
   */
  public static SettingsViewModel newInstance(AppLogService logService, LogsService logsService,
      ConnectivityChangeInfo connectivityChangeInfo) {
    return new SettingsViewModel(logService, logsService, connectivityChangeInfo);
  }
}
