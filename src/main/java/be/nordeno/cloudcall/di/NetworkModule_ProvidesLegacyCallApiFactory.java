/*
 * Turns the module's LegacyCallApi method into a Factory: get() pulls a Retrofit from
 * retrofitProvider and passes it to the static providesLegacyCallApi, which can also be called
 * directly with a Retrofit already in hand.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.LegacyCallApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies LegacyCallApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesLegacyCallApiFactory implements Factory<LegacyCallApi> {
  private final NetworkModule module;

  /**
   * Read once per get(); whether results share one Retrofit depends on this provider's scoping.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesLegacyCallApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LegacyCallApi get() {
    return providesLegacyCallApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesLegacyCallApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesLegacyCallApiFactory(module, retrofitProvider);
  }

  /**
   * Throws if the module returns null, as a provided binding must not be null.
   */
  public static LegacyCallApi providesLegacyCallApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesLegacyCallApi(retrofit));
  }
}
