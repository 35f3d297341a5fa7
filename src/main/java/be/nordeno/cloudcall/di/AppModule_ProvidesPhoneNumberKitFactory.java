/*
 * Builds a PhoneNumberKit for Dagger by passing a Context from its provider to
 * providesPhoneNumberKit on the given AppModule. The module is called on a stored instance, not
 * statically, so it has to be supplied at construction and must not be null.
 */
package be.nordeno.cloudcall.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.ibrahimsn.lib.PhoneNumberKit;

public final class AppModule_ProvidesPhoneNumberKitFactory implements Factory<PhoneNumberKit> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesPhoneNumberKitFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PhoneNumberKit get() {
    return providesPhoneNumberKit(module, contextProvider.get());
  }

  public static AppModule_ProvidesPhoneNumberKitFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesPhoneNumberKitFactory(module, contextProvider);
  }

  /**
   * A null result from the module is turned into an exception here instead of being handed to
   * whatever depends on it.
   */
  public static PhoneNumberKit providesPhoneNumberKit(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesPhoneNumberKit(context));
  }
}
