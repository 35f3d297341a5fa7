/*
 * Builds KeypadViewModel for Dagger from ten dependencies: SIP, preferences, call redirection,
 * region lookup, PhoneNumberKit, contacts, connectivity, phone book, call logs and the legacy call
 * service. The constructor stores one Provider per dependency and resolves nothing. get() resolves
 * all ten and passes them to newInstance, which calls the view model constructor. create() is the
 * static wiring entry and has the same effect as the constructor.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.CountryRegionService;
import be.nordeno.cloudcall.data.services.LegacyCallService;
import be.nordeno.cloudcall.data.services.MainContactService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.sip.CallRedirection;
import be.nordeno.cloudcall.domain.repository.CallLogsRepository;
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.ibrahimsn.lib.PhoneNumberKit;

public final class KeypadViewModel_Factory implements Factory<KeypadViewModel> {
  /**
   * Providers are held instead of resolved services, so each dependency is obtained only when
   * get() runs, and a failure while building one surfaces there rather than when the factory is
   * created.
   */
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<CallRedirection> callRedirectionProvider;

  private final Provider<CountryRegionService> regionServiceProvider;

  private final Provider<PhoneNumberKit> phoneNumberKitProvider;

  private final Provider<MainContactService> contactsServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  private final Provider<PhoneBookRepository> phoneBookRepositoryProvider;

  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  private final Provider<LegacyCallService> legacyCallServiceProvider;

  /**
   * No argument is checked; a null provider is stored as is and only fails when get() dereferences
   * it.
   */
  public KeypadViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<CountryRegionService> regionServiceProvider,
      Provider<PhoneNumberKit> phoneNumberKitProvider,
      Provider<MainContactService> contactsServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.callRedirectionProvider = callRedirectionProvider;
    this.regionServiceProvider = regionServiceProvider;
    this.phoneNumberKitProvider = phoneNumberKitProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
    this.phoneBookRepositoryProvider = phoneBookRepositoryProvider;
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
    this.legacyCallServiceProvider = legacyCallServiceProvider;
  }

  @Override
  public KeypadViewModel get() {
    // Java evaluates arguments left to right, so the SIP service is resolved first and the legacy
    // call service last. Every call returns a new KeypadViewModel; whether the services themselves
    // are shared depends on their providers' scopes.
    return newInstance(sipServiceProvider.get(), preferenceServiceProvider.get(), callRedirectionProvider.get(), regionServiceProvider.get(), phoneNumberKitProvider.get(), contactsServiceProvider.get(), connectivityChangeInfoProvider.get(), phoneBookRepositoryProvider.get(), callLogsRepositoryProvider.get(), legacyCallServiceProvider.get());
  }

  /**
   * All ten parameter types differ, so passing providers in the wrong order fails to compile
   * instead of miswiring the factory.
   */
  public static KeypadViewModel_Factory create(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<CountryRegionService> regionServiceProvider,
      Provider<PhoneNumberKit> phoneNumberKitProvider,
      Provider<MainContactService> contactsServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<LegacyCallService> legacyCallServiceProvider) {
    return new KeypadViewModel_Factory(sipServiceProvider, preferenceServiceProvider, callRedirectionProvider, regionServiceProvider, phoneNumberKitProvider, contactsServiceProvider, connectivityChangeInfoProvider, phoneBookRepositoryProvider, callLogsRepositoryProvider, legacyCallServiceProvider);
  }

  /**
   * Skips every Provider and constructs directly from resolved objects. The parameter order
   * mirrors the KeypadViewModel constructor, so a change there must be repeated here and in get().
   */
  public static KeypadViewModel newInstance(SoftphoneSipService sipService,
      CloudCallPreferenceService preferenceService, CallRedirection callRedirection,
      CountryRegionService regionService, PhoneNumberKit phoneNumberKit,
      MainContactService contactsService, ConnectivityChangeInfo connectivityChangeInfo,
      PhoneBookRepository phoneBookRepository, CallLogsRepository callLogsRepository,
      LegacyCallService legacyCallService) {
    return new KeypadViewModel(sipService, preferenceService, callRedirection, regionService, phoneNumberKit, contactsService, connectivityChangeInfo, phoneBookRepository, callLogsRepository, legacyCallService);
  }
}
