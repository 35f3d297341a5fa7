/*
 * Supplies LogManager objects for Dagger: get fetches an ExportLogsHelper from its provider and
 * passes it to newInstance, which constructs a new LogManager each time get is called.
 */
package be.nordeno.cloudcall.log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogManager_Factory implements Factory<LogManager> {
  private final Provider<ExportLogsHelper> exportLogsHelperProvider;

  public LogManager_Factory(Provider<ExportLogsHelper> exportLogsHelperProvider) {
    this.exportLogsHelperProvider = exportLogsHelperProvider;
  }

  @Override
  public LogManager get() {
    return newInstance(exportLogsHelperProvider.get());
  }

  public static LogManager_Factory create(Provider<ExportLogsHelper> exportLogsHelperProvider) {
    return new LogManager_Factory(exportLogsHelperProvider);
  }

  public static LogManager newInstance(ExportLogsHelper exportLogsHelper) {
    return new LogManager(exportLogsHelper);
  }
}
