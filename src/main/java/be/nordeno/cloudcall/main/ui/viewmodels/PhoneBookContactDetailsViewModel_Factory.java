/*
 * Builds PhoneBookContactDetailsViewModel for Dagger from seven dependencies: the phone book, SIP,
 * call log, legacy call, preference and favorites services or repositories, plus a
 * SavedStateHandle. The factory keeps one provider per dependency. get resolves them all and
 * passes them to newInstance, which calls the constructor in the same order. create only wraps a
 * new factory around the providers, so no dependency is resolved until get runs. Adding or
 * reordering a constructor parameter requires matching changes in the fields, both constructors,
 * create, get and newInstance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.LegacyCallService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.domain.repository.CallLogsRepository;
import be.nordeno.cloudcall.domain.repository.FavoritesRepository;
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneBookContactDetailsViewModel_Factory implements Factory<PhoneBookContactDetailsViewModel> {
  /**
   * Each field holds a provider rather than an instance, so resolution is deferred to every get
   * call.
   */
  private final Provider<PhoneBookRepository> phoneBookRepositoryProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  private final Provider<LegacyCallService> legacyCallServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  /**
   * The saved-state handle is supplied through a provider like the services, so each built view
   * model receives whatever handle the provider returns at that moment.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Stores the providers as given; it neither checks them nor calls them here.
   */
  public PhoneBookContactDetailsViewModel_Factory(
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.phoneBookRepositoryProvider = phoneBookRepositoryProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
    this.legacyCallServiceProvider = legacyCallServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PhoneBookContactDetailsViewModel get() {
    // Resolves the seven providers left to right in constructor parameter order, once per call. If
    // any provider throws, no view model is built.
    return newInstance(phoneBookRepositoryProvider.get(), sipServiceProvider.get(), callLogsRepositoryProvider.get(), legacyCallServiceProvider.get(), preferenceServiceProvider.get(), favoritesRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor directly.
   */
  public static PhoneBookContactDetailsViewModel_Factory create(
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PhoneBookContactDetailsViewModel_Factory(phoneBookRepositoryProvider, sipServiceProvider, callLogsRepositoryProvider, legacyCallServiceProvider, preferenceServiceProvider, favoritesRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Public and static, so code that already holds concrete instances can build the view model
   * without going through providers; get funnels through here too.
   */
  public static PhoneBookContactDetailsViewModel newInstance(
      PhoneBookRepository phoneBookRepository, SoftphoneSipService sipService,
      CallLogsRepository callLogsRepository, LegacyCallService legacyCallService,
      CloudCallPreferenceService preferenceService, FavoritesRepository favoritesRepository,
      SavedStateHandle savedStateHandle) {
    return new PhoneBookContactDetailsViewModel(phoneBookRepository, sipService, callLogsRepository, legacyCallService, preferenceService, favoritesRepository, savedStateHandle);
  }
}
