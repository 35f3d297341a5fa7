/*
 * Creates LanguageViewModel for Dagger from a single preference-service provider. get() resolves
 * the provider and hands the result to newInstance, which calls the constructor; create() builds
 * the factory from that provider.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguageViewModel_Factory implements Factory<LanguageViewModel> {
  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  public LanguageViewModel_Factory(
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    this.preferenceServiceProvider = preferenceServiceProvider;
  }

  @Override
  public LanguageViewModel get() {
    return newInstance(preferenceServiceProvider.get());
  }

  public static LanguageViewModel_Factory create(
      Provider<CloudCallPreferenceService> preferenceServiceProvider) {
    return new LanguageViewModel_Factory(preferenceServiceProvider);
  }

  /**
   * Skips the provider and takes a resolved service, for callers that already have one.
   */
  public static LanguageViewModel newInstance(CloudCallPreferenceService preferenceService) {
    return new LanguageViewModel(preferenceService);
  }
}
