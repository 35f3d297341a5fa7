/*
 * Creates ClearHistoryViewModel from a call logs repository held behind a Provider. get() resolves
 * the provider on each call and passes the result through newInstance() to the constructor, so
 * each get() gives a new view model.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.domain.repository.CallLogsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClearHistoryViewModel_Factory implements Factory<ClearHistoryViewModel> {
  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  public ClearHistoryViewModel_Factory(
      Provider<CallLogsRepository> callLogsRepositoryProvider) {
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
  }

  @Override
  public ClearHistoryViewModel get() {
    return newInstance(callLogsRepositoryProvider.get());
  }

  public static ClearHistoryViewModel_Factory create(
      Provider<CallLogsRepository> callLogsRepositoryProvider) {
    return new ClearHistoryViewModel_Factory(callLogsRepositoryProvider);
  }

  /**
   * Bypasses the provider, for callers that already hold the call logs repository.
   */
  public static ClearHistoryViewModel newInstance(CallLogsRepository callLogsRepository) {
    return new ClearHistoryViewModel(callLogsRepository);
  }
}
