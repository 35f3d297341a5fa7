/*
 * Builds AppLogService objects for Dagger from four providers: get pulls one SipManager,
 * LogFileHelper, ExportLogsHelper and Moshi, then passes them to newInstance, which calls the
 * constructor. Each get call makes a new AppLogService, and whether its dependencies are shared
 * depends on the providers passed to create.
 */
package be.nordeno.cloudcall.log;

import be.nordeno.cloudcall.domain.sip.SipManager;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLogService_Factory implements Factory<AppLogService> {
  private final Provider<SipManager> sipManagerProvider;

  private final Provider<LogFileHelper> fileHelperProvider;

  private final Provider<ExportLogsHelper> exportLogsHelperProvider;

  private final Provider<Moshi> moshiProvider;

  public AppLogService_Factory(Provider<SipManager> sipManagerProvider,
      Provider<LogFileHelper> fileHelperProvider,
      Provider<ExportLogsHelper> exportLogsHelperProvider, Provider<Moshi> moshiProvider) {
    this.sipManagerProvider = sipManagerProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.exportLogsHelperProvider = exportLogsHelperProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public AppLogService get() {
    // The providers are read in constructor argument order, and if any of them throws, no service
    // is built.
    return newInstance(sipManagerProvider.get(), fileHelperProvider.get(), exportLogsHelperProvider.get(), moshiProvider.get());
  }

  public static AppLogService_Factory create(Provider<SipManager> sipManagerProvider,
      Provider<LogFileHelper> fileHelperProvider,
      Provider<ExportLogsHelper> exportLogsHelperProvider, Provider<Moshi> moshiProvider) {
    return new AppLogService_Factory(sipManagerProvider, fileHelperProvider, exportLogsHelperProvider, moshiProvider);
  }

  /**
   * This is static so that callers who already hold the dependencies can build the service without
   * any providers.
   */
  public static AppLogService newInstance(SipManager sipManager, LogFileHelper fileHelper,
      ExportLogsHelper exportLogsHelper, Moshi moshi) {
    return new AppLogService(sipManager, fileHelper, exportLogsHelper, moshi);
  }
}
