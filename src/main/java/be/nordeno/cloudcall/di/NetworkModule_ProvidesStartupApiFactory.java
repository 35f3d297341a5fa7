/*
 * Turns the module's StartupApi method into a Factory: get() draws a Retrofit from
 * retrofitProvider and passes it to the static providesStartupApi, which throws when the module
 * returns null instead of passing null on.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.StartupApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies StartupApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesStartupApiFactory implements Factory<StartupApi> {
  private final NetworkModule module;

  /**
   * Read once per get(); the factory holds no Retrofit of its own between calls.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesStartupApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StartupApi get() {
    return providesStartupApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesStartupApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Stores both arguments like the constructor; nothing is built until get().
    return new NetworkModule_ProvidesStartupApiFactory(module, retrofitProvider);
  }

  public static StartupApi providesStartupApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesStartupApi(retrofit));
  }
}
