/*
 * Exposes the module's PhoneBookApi method as a Factory: get() asks retrofitProvider for a
 * Retrofit and passes it to providesPhoneBookApi, where a null result from the module becomes an
 * exception.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.PhoneBookApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PhoneBookApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesPhoneBookApiFactory implements Factory<PhoneBookApi> {
  private final NetworkModule module;

  /**
   * Whether successive get() calls pass the same Retrofit depends on this provider, which get()
   * reads each time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesPhoneBookApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneBookApi get() {
    return providesPhoneBookApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesPhoneBookApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesPhoneBookApiFactory(module, retrofitProvider);
  }

  /**
   * Usable without a factory instance when a Retrofit is already at hand.
   */
  public static PhoneBookApi providesPhoneBookApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPhoneBookApi(retrofit));
  }
}
