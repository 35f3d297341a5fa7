/*
 * Supplies MainActivityViewModel to Dagger from eight dependency providers: preferences, call
 * logs, SIP, call redirection, connectivity, phone book, tab handling and startup. The constructor
 * only stores the providers, and nothing is resolved until get(). get() pulls one value from each
 * provider and passes them to newInstance, where the view model constructor runs. create() is the
 * static wiring entry and adds no behaviour of its own.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.services.StartupService;
import be.nordeno.cloudcall.data.services.TabHandlerService;
import be.nordeno.cloudcall.data.sip.CallRedirection;
import be.nordeno.cloudcall.domain.repository.CallLogsRepository;
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  /**
   * Each field is a Provider rather than a resolved service, so a failure while building a
   * dependency surfaces in get(), not when the factory is created.
   */
  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<CallLogsRepository> callLogsRepositoryProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallRedirection> callRedirectionProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  private final Provider<PhoneBookRepository> phoneBookRepositoryProvider;

  private final Provider<TabHandlerService> tabHandlerServiceProvider;

  private final Provider<StartupService> startupServiceProvider;

  /**
   * No provider is checked here; a null passed in only fails later, when get() dereferences it.
   */
  public MainActivityViewModel_Factory(
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<TabHandlerService> tabHandlerServiceProvider,
      Provider<StartupService> startupServiceProvider) {
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.callLogsRepositoryProvider = callLogsRepositoryProvider;
    this.sipServiceProvider = sipServiceProvider;
    this.callRedirectionProvider = callRedirectionProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
    this.phoneBookRepositoryProvider = phoneBookRepositoryProvider;
    this.tabHandlerServiceProvider = tabHandlerServiceProvider;
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Java evaluates the arguments left to right, so the providers are asked in the listed order,
    // preference service first and startup service last. Every call produces a new view model.
    return newInstance(preferenceServiceProvider.get(), callLogsRepositoryProvider.get(), sipServiceProvider.get(), callRedirectionProvider.get(), connectivityChangeInfoProvider.get(), phoneBookRepositoryProvider.get(), tabHandlerServiceProvider.get(), startupServiceProvider.get());
  }

  /**
   * Same arguments and effect as the constructor. All eight parameters have distinct types, so a
   * reordering mistake here fails to compile rather than miswiring.
   */
  public static MainActivityViewModel_Factory create(
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<CallLogsRepository> callLogsRepositoryProvider,
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<TabHandlerService> tabHandlerServiceProvider,
      Provider<StartupService> startupServiceProvider) {
    return new MainActivityViewModel_Factory(preferenceServiceProvider, callLogsRepositoryProvider, sipServiceProvider, callRedirectionProvider, connectivityChangeInfoProvider, phoneBookRepositoryProvider, tabHandlerServiceProvider, startupServiceProvider);
  }

  /**
   * Builds the view model directly from already-resolved objects, bypassing every Provider; its
   * parameter order must track the MainActivityViewModel constructor.
   */
  public static MainActivityViewModel newInstance(
      CloudCallPreferenceService preferenceService, CallLogsRepository callLogsRepository,
      SoftphoneSipService sipService, CallRedirection callRedirection,
      ConnectivityChangeInfo connectivityChangeInfo, PhoneBookRepository phoneBookRepository,
      TabHandlerService tabHandlerService, StartupService startupService) {
    return new MainActivityViewModel(preferenceService, callLogsRepository, sipService, callRedirection, connectivityChangeInfo, phoneBookRepository, tabHandlerService, startupService);
  }
}
