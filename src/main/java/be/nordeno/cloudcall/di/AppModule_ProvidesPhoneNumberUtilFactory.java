/*
 * Produces the libphonenumber PhoneNumberUtil through the AppModule instance. The Context is read
 * from its provider on every get call rather than at construction, and nothing is stored between
 * calls, so each get runs the module method again.
 */
package be.nordeno.cloudcall.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import javax.inject.Provider;

public final class AppModule_ProvidesPhoneNumberUtilFactory implements Factory<PhoneNumberUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPhoneNumberUtilFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberUtil get() {
    return providesPhoneNumberUtil(module, contextProvider.get());
  }

  public static AppModule_ProvidesPhoneNumberUtilFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesPhoneNumberUtilFactory(module, contextProvider);
  }

  /**
   * Wraps the module call so that a null result throws instead of being injected.
   */
  public static PhoneNumberUtil providesPhoneNumberUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesPhoneNumberUtil(context));
  }
}
