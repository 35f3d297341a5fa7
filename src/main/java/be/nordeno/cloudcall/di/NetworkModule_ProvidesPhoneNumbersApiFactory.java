/*
 * Lets Dagger obtain a PhoneNumbersApi: get() takes one Retrofit from retrofitProvider and calls
 * providesPhoneNumbersApi with it, which throws rather than return null from the module.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.PhoneNumbersApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PhoneNumbersApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesPhoneNumbersApiFactory implements Factory<PhoneNumbersApi> {
  /**
   * The module whose providesPhoneNumbersApi does the work; the factory only forwards to it and
   * checks for null.
   */
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesPhoneNumbersApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PhoneNumbersApi get() {
    return providesPhoneNumbersApi(module, retrofitProvider.get());
  }

  /**
   * Builds the same factory the constructor does; retrofitProvider is not read until get().
   */
  public static NetworkModule_ProvidesPhoneNumbersApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesPhoneNumbersApiFactory(module, retrofitProvider);
  }

  public static PhoneNumbersApi providesPhoneNumbersApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPhoneNumbersApi(retrofit));
  }
}
