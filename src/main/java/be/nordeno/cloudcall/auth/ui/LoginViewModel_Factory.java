/*
 * Builds LoginViewModel instances from a login service, the preference service and connectivity
 * change info. The three providers are stored at construction and only read in get. get fetches
 * one value from each provider and hands them to newInstance, the only place here that calls the
 * LoginViewModel constructor. create is a static shortcut for the constructor.
 */
package be.nordeno.cloudcall.auth.ui;

import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.LoginService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<LoginService> loginServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

  public LoginViewModel_Factory(Provider<LoginService> loginServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.connectivityChangeInfoProvider = connectivityChangeInfoProvider;
  }

  @Override
  public LoginViewModel get() {
    // Every call asks all three providers again and returns a new view model; nothing is cached
    // here.
    return newInstance(loginServiceProvider.get(), preferenceServiceProvider.get(), connectivityChangeInfoProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginService> loginServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider) {
    return new LoginViewModel_Factory(loginServiceProvider, preferenceServiceProvider, connectivityChangeInfoProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build a view model without
   * providers; the argument order follows the LoginViewModel constructor.
   */
  public static LoginViewModel newInstance(LoginService loginService,
      CloudCallPreferenceService preferenceService, ConnectivityChangeInfo connectivityChangeInfo) {
    return new LoginViewModel(loginService, preferenceService, connectivityChangeInfo);
  }
}
