/*
 * Builds ContactDetailsViewModel instances for Dagger from seven providers, one for each
 * constructor argument. The constructor and create only store the providers. Each get call then
 * asks every provider for a value and hands the results to newInstance, which calls the view model
 * constructor directly. Whether a dependency is new or shared between calls depends on the scope
 * its provider was bound with.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import androidx.lifecycle.SavedStateHandle;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.ContactsService;
import be.nordeno.cloudcall.data.services.LegacyCallService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.domain.repository.CallLogsRepository;
import be.nordeno.cloudcall.domain.repository.FavoritesRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactDetailsViewModel_Factory implements Factory<ContactDetailsViewModel> {
  private final Provider<ContactsService> contactsServiceProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<FavoritesRepository> favoritesRepositoryProvider;

  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  private final Provider<LegacyCallService> legacyCallServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  /**
   * Kept as a provider like the others, so the saved state is read only when get runs and not when
   * the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ContactDetailsViewModel_Factory(Provider<ContactsService> contactsServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
    this.legacyCallServiceProvider = legacyCallServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ContactDetailsViewModel get() {
    // Providers are queried left to right in constructor-argument order, so any side effects of
    // building these dependencies happen in that order. If one provider throws, no view model is
    // created.
    return newInstance(contactsServiceProvider.get(), sipServiceProvider.get(), favoritesRepositoryProvider.get(), callLogsRepositoryProvider.get(), legacyCallServiceProvider.get(), preferenceServiceProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Returns a new factory on every call and caches nothing. Argument order must match the
   * constructor's, because each provider is passed on by position.
   */
  public static ContactDetailsViewModel_Factory create(
      Provider<ContactsService> contactsServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<FavoritesRepository> favoritesRepositoryProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ContactDetailsViewModel_Factory(contactsServiceProvider, sipServiceProvider, favoritesRepositoryProvider, callLogsRepositoryProvider, legacyCallServiceProvider, preferenceServiceProvider, savedStateHandleProvider);
  }

  /**
   * Passes its arguments straight through without checking them, so tests or callers holding ready
   * instances can build the view model without any providers.
   */
  public static ContactDetailsViewModel newInstance(ContactsService contactsService,
      SoftphoneSipService sipService, FavoritesRepository favoritesRepository,
      CallLogsRepository callLogsRepository, LegacyCallService legacyCallService,
      CloudCallPreferenceService preferenceService, SavedStateHandle savedStateHandle) {
    return new ContactDetailsViewModel(contactsService, sipService, favoritesRepository, callLogsRepository, legacyCallService, preferenceService, savedStateHandle);
  }
}
