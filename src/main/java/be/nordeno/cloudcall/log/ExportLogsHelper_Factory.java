/*
 * Supplies ExportLogsHelper objects for Dagger: get asks the stored provider for a LogFileHelper
 * and hands it to newInstance, which calls the constructor, so each get call yields a new helper.
 */
package be.nordeno.cloudcall.log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportLogsHelper_Factory implements Factory<ExportLogsHelper> {
  private final Provider<LogFileHelper> fileHelperProvider;

  public ExportLogsHelper_Factory(Provider<LogFileHelper> fileHelperProvider) {
    this.fileHelperProvider = fileHelperProvider;
  }

  @Override
  public ExportLogsHelper get() {
    return newInstance(fileHelperProvider.get());
  }

  public static ExportLogsHelper_Factory create(Provider<LogFileHelper> fileHelperProvider) {
    return new ExportLogsHelper_Factory(fileHelperProvider);
  }

  public static ExportLogsHelper newInstance(LogFileHelper fileHelper) {
    return new ExportLogsHelper(fileHelper);
  }
}
