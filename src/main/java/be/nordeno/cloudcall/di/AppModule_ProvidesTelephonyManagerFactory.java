/*
 * Supplies the Android TelephonyManager by forwarding a Context from its provider to
 * AppModule.providesTelephonyManager. Construction only stores the module and the provider, and
 * the Context is fetched when get runs, so no Context has to exist when the factory is created.
 */
package be.nordeno.cloudcall.di;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesTelephonyManagerFactory implements Factory<TelephonyManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesTelephonyManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return providesTelephonyManager(module, contextProvider.get());
  }

  public static AppModule_ProvidesTelephonyManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesTelephonyManagerFactory(module, contextProvider);
  }

  /**
   * A null TelephonyManager from the module raises an exception here instead of becoming a null
   * injection.
   */
  public static TelephonyManager providesTelephonyManager(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesTelephonyManager(context));
  }
}
