/*
 * Builds FavoritesViewModel instances for Dagger from five providers. The constructor and create
 * store the providers and call none of them. Each get call obtains one value per provider in
 * constructor-argument order, then newInstance passes them to the FavoritesViewModel constructor.
 * The view model has no saved-state argument, so nothing here depends on navigation arguments.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.LegacyCallService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.domain.repository.CallLogsRepository;
import be.nordeno.cloudcall.domain.repository.FavoritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoritesViewModel_Factory implements Factory<FavoritesViewModel> {
  /**
   * Each field is final and set once in the constructor, so a factory always resolves from the
   * same providers.
   */
  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  private final Provider<LegacyCallService> legacyCallServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  public FavoritesViewModel_Factory(Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
    this.legacyCallServiceProvider = legacyCallServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public FavoritesViewModel get() {
    // Every call yields a new FavoritesViewModel. The five providers are queried left to right,
    // and any exception from one propagates before the constructor runs.
    return newInstance(favoritesRepositoryProvider.get(), sipServiceProvider.get(), callLogsRepositoryProvider.get(), legacyCallServiceProvider.get(), preferenceServiceProvider.get());
  }

  /**
   * Equivalent to calling the constructor. Parameter order matches the field order, and each
   * provider is passed on by position.
   */
  public static FavoritesViewModel_Factory create(
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    return new FavoritesViewModel_Factory(favoritesRepositoryProvider, sipServiceProvider, callLogsRepositoryProvider, legacyCallServiceProvider, preferenceServiceProvider);
  }

  /**
   * Direct construction path with no checks, useful where the dependencies are already at hand.
   */
  public static FavoritesViewModel newInstance(FavoritesRepository favoritesRepository,
      SoftphoneSipService sipService, CallLogsRepository callLogsRepository,
      LegacyCallService legacyCallService, CloudCallPreferenceService preferenceService) {
    return new FavoritesViewModel(favoritesRepository, sipService, callLogsRepository, legacyCallService, preferenceService);
  }
}
