/*
 * Builds CallActivityViewModel instances from four providers: a SIP service, a call redirection, a
 * preference service and a startup service. The container obtains the factory through create(),
 * which only stores the providers and resolves none of them. Each get() call then resolves all
 * four providers and passes the results to newInstance in the order the constructor expects.
 * newInstance can also build a view model from objects already at hand, without any providers.
 */
package be.nordeno.cloudcall.call.ui.viewmodels;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.services.StartupService;
import be.nordeno.cloudcall.data.sip.CallRedirection;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CallActivityViewModel_Factory implements Factory<CallActivityViewModel> {
  /**
   * Like the other three provider fields, this is stored unresolved, so dependencies are only
   * created when a view model is requested.
   */
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CallRedirection> callRedirectionProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<StartupService> startupServiceProvider;

  public CallActivityViewModel_Factory(Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<StartupService> startupServiceProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.callRedirectionProvider = callRedirectionProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.startupServiceProvider = startupServiceProvider;
  }

  @Override
  public CallActivityViewModel get() {
    // Every call resolves each provider again and runs the constructor, so two get() calls yield
    // two separate view models.
    return newInstance(sipServiceProvider.get(), callRedirectionProvider.get(), preferenceServiceProvider.get(), startupServiceProvider.get());
  }

  /**
   * Does the same as the constructor; it gives callers a static entry point with an identical
   * parameter order.
   */
  public static CallActivityViewModel_Factory create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CallRedirection> callRedirectionProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<StartupService> startupServiceProvider) {
    return new CallActivityViewModel_Factory(sipServiceProvider, callRedirectionProvider, preferenceServiceProvider, startupServiceProvider);
  }

  /**
   * Calls the constructor directly. Argument order must match CallActivityViewModel's constructor:
   * service, redirection, preferences, startup.
   */
  public static CallActivityViewModel newInstance(SoftphoneSipService sipService,
      CallRedirection callRedirection, CloudCallPreferenceService preferenceService,
      StartupService startupService) {
    return new CallActivityViewModel(sipService, callRedirection, preferenceService, startupService);
  }
}
