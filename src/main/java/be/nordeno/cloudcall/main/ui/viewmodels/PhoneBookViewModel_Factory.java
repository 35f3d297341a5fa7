/*
 * Builds PhoneBookViewModel for Dagger from a PhoneBookRepository, a SoftphoneSipService and a
 * CloudCallPreferenceService. Each dependency is held as a provider. get resolves the three
 * providers and delegates to newInstance, the shared constructor call. create only wraps the
 * providers, so nothing is resolved until get runs. A change to the view model's constructor
 * signature must be mirrored in the fields, constructor, create, get and newInstance.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneBookViewModel_Factory implements Factory<PhoneBookViewModel> {
  /**
   * Providers, not instances: each get call resolves them again.
   */
  private final Provider<PhoneBookRepository> phoneBookRepositoryProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  public PhoneBookViewModel_Factory(Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    this.phoneBookRepositoryProvider = phoneBookRepositoryProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public PhoneBookViewModel get() {
    // Resolves the providers in constructor parameter order, so the repository comes first, then
    // the SIP service, then preferences.
    return newInstance(phoneBookRepositoryProvider.get(), sipServiceProvider.get(), preferenceServiceProvider.get());
  }

  public static PhoneBookViewModel_Factory create(
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    return new PhoneBookViewModel_Factory(phoneBookRepositoryProvider, sipServiceProvider, preferenceServiceProvider);
  }

  /**
   * Lets callers with ready instances build the view model directly; get uses this same path.
   */
  public static PhoneBookViewModel newInstance(PhoneBookRepository phoneBookRepository,
      SoftphoneSipService sipService, CloudCallPreferenceService preferenceService) {
    return new PhoneBookViewModel(phoneBookRepository, sipService, preferenceService);
  }
}
