/*
 * Creates CallingModeViewModel from the SIP service, preferences, the phone book repository and
 * the startup service, each behind a Provider. create() stores the providers, and get() resolves
 * all four on every call and passes them to newInstance(), which invokes the constructor. No
 * instance is reused.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.services.StartupService;
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallingModeViewModel_Factory implements Factory<CallingModeViewModel> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<PhoneBookRepository> phoneBookRepositoryProvider;

  private final Provider<StartupService> startupServiceProvider;

  /**
   * The providers are kept as given, and none is called here.
   */
  public CallingModeViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<StartupService> startupServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.phoneBookRepositoryProvider = phoneBookRepositoryProvider;
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public CallingModeViewModel get() {
    // The order is SIP, preferences, phone book, startup. This differs from
    // AccountViewModel_Factory, where preferences come before SIP, because each order follows its
    // own constructor.
    return newInstance(sipServiceProvider.get(), preferenceServiceProvider.get(), phoneBookRepositoryProvider.get(), startupServiceProvider.get());
  }

  public static CallingModeViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<StartupService> startupServiceProvider) {
    return new CallingModeViewModel_Factory(sipServiceProvider, preferenceServiceProvider, phoneBookRepositoryProvider, startupServiceProvider);
  }

  /**
   * Accepts resolved dependencies directly and skips the providers, for callers that already hold
   * them.
   */
  public static CallingModeViewModel newInstance(SoftphoneSipService sipService,
      CloudCallPreferenceService preferenceService, PhoneBookRepository phoneBookRepository,
      StartupService startupService) {
    return new CallingModeViewModel(sipService, preferenceService, phoneBookRepository, startupService);
  }
}
