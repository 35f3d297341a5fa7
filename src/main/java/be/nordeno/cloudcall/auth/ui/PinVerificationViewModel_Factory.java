/*
 * Builds PinVerificationViewModel instances from a login service and the preference service. Both
 * providers are kept from construction and read only in get. get passes one value from each
 * provider to newInstance, which calls the view model constructor.
 */
package be.nordeno.cloudcall.auth.ui;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.LoginService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinVerificationViewModel_Factory implements Factory<PinVerificationViewModel> {
  private final Provider<LoginService> loginServiceProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  public PinVerificationViewModel_Factory(Provider<LoginService> loginServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public PinVerificationViewModel get() {
    // A fresh view model is built on each call, with values newly fetched from both providers.
    return newInstance(loginServiceProvider.get(), preferenceServiceProvider.get());
  }

  public static PinVerificationViewModel_Factory create(
      Provider<LoginService> loginServiceProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    return new PinVerificationViewModel_Factory(loginServiceProvider, preferenceServiceProvider);
  }

  /**
   * Static so it can be called with dependencies already at hand; the argument order must match
   * the PinVerificationViewModel constructor.
   */
  public static PinVerificationViewModel newInstance(LoginService loginService,
      CloudCallPreferenceService preferenceService) {
    return new PinVerificationViewModel(loginService, preferenceService);
  }
}
