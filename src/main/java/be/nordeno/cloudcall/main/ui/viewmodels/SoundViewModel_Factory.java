/*
 * Builds SoundViewModel for Dagger from providers of the preference service, a Moshi instance and
 * an Android Context. The providers are stored at construction and read again on every get, so
 * each call yields a new view model built from whatever the providers return then.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import android.content.Context;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SoundViewModel_Factory implements Factory<SoundViewModel> {
  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Context> contextProvider;

  public SoundViewModel_Factory(Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<Moshi> moshiProvider, Provider<Context> contextProvider) {
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundViewModel get() {
    // Arguments are fetched in the order the view model constructor takes them; a provider that
    // throws stops construction.
    return newInstance(preferenceServiceProvider.get(), moshiProvider.get(), contextProvider.get());
  }

  public static SoundViewModel_Factory create(
      Provider<CloudCallPreferenceService> preferenceServiceProvider, Provider<Moshi> moshiProvider,
      Provider<Context> contextProvider) {
    return new SoundViewModel_Factory(preferenceServiceProvider, moshiProvider, contextProvider);
  }

  /**
   * Skips the providers when the caller already has all three objects.
   */
  public static SoundViewModel newInstance(CloudCallPreferenceService preferenceService,
      Moshi moshi, Context context) {
    return new SoundViewModel(preferenceService, moshi, context);
  }
}
