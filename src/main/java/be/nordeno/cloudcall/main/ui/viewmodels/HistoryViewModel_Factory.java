/*
 * Builds HistoryViewModel for Dagger from four providers: SIP service, call logs repository,
 * legacy call service and preference service. The constructor only stores the providers. get()
 * pulls one value from each and passes them to newInstance, which calls the view model constructor
 * in a fixed order. create() is the static wiring entry and has the same effect as the
 * constructor. newInstance also lets a caller build the view model from objects it already holds,
 * without going through providers.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.LegacyCallService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.domain.repository.CallLogsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  private final Provider<LegacyCallService> legacyCallServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  /**
   * No argument is checked; a null provider is stored as is and only fails when get() dereferences
   * it.
   */
  public HistoryViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
    this.legacyCallServiceProvider = legacyCallServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public HistoryViewModel get() {
    // Each call asks every provider again and returns a new HistoryViewModel; whether the same
    // service objects come back depends on how those providers are scoped.
    return newInstance(sipServiceProvider.get(), callLogsRepositoryProvider.get(), legacyCallServiceProvider.get(), preferenceServiceProvider.get());
  }

  public static HistoryViewModel_Factory create(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    return new HistoryViewModel_Factory(sipServiceProvider, callLogsRepositoryProvider, legacyCallServiceProvider, preferenceServiceProvider);
  }

  /**
   * The parameter order mirrors the HistoryViewModel constructor, so a change to that constructor
   * must be repeated here and in get().
   */
  public static HistoryViewModel newInstance(SoftphoneSipService sipService,
      CallLogsRepository callLogsRepository, LegacyCallService legacyCallService,
      CloudCallPreferenceService preferenceService) {
    return new HistoryViewModel(sipService, callLogsRepository, legacyCallService, preferenceService);
  }
}
