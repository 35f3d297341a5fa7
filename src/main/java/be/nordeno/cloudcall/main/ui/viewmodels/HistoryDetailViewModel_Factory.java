/*
 * Builds HistoryDetailViewModel instances for Dagger from five providers, including one for
 * SavedStateHandle. The constructor and create only record the providers. Each get call resolves
 * all five in constructor-argument order and hands them to newInstance, which calls the
 * HistoryDetailViewModel constructor. Because the saved-state provider is read inside get, each
 * view model receives whatever handle that provider returns at creation time.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.LegacyCallService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.domain.repository.CallLogsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryDetailViewModel_Factory implements Factory<HistoryDetailViewModel> {
  /**
   * All five provider fields are final and assigned once, so a factory instance never changes
   * which sources it draws from.
   */
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  private final Provider<LegacyCallService> legacyCallServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  /**
   * Resolved last in get, after the service and repository providers have already run.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HistoryDetailViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
    this.legacyCallServiceProvider = legacyCallServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HistoryDetailViewModel get() {
    // Makes a new HistoryDetailViewModel on every call. If any provider throws, the exception
    // propagates and none of the later providers are queried.
    return newInstance(sipServiceProvider.get(), callLogsRepositoryProvider.get(), legacyCallServiceProvider.get(), preferenceServiceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a new factory per call. Providers are
   * matched to fields by position.
   */
  public static HistoryDetailViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HistoryDetailViewModel_Factory(sipServiceProvider, callLogsRepositoryProvider, legacyCallServiceProvider, preferenceServiceProvider, savedStateHandleProvider);
  }

  /**
   * Builds the view model from ready instances with no null or other checks, bypassing the
   * providers entirely.
   */
  public static HistoryDetailViewModel newInstance(SoftphoneSipService sipService,
      CallLogsRepository callLogsRepository, LegacyCallService legacyCallService,
      CloudCallPreferenceService preferenceService, SavedStateHandle savedStateHandle) {
    return new HistoryDetailViewModel(sipService, callLogsRepository, legacyCallService, preferenceService, savedStateHandle);
  }
}
