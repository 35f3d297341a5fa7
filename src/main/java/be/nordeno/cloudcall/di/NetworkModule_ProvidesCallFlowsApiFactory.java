/*
 * Creates the CallFlowsApi from a Retrofit taken from its provider, via
 * NetworkModule.providesCallFlowsApi. The API object depends only on that Retrofit, so whichever
 * Retrofit the provider yields determines the client setup behind it.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.CallFlowsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesCallFlowsApiFactory implements Factory<CallFlowsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesCallFlowsApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CallFlowsApi get() {
    return providesCallFlowsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesCallFlowsApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesCallFlowsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws instead of returning a null API from the module.
   */
  public static CallFlowsApi providesCallFlowsApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesCallFlowsApi(retrofit));
  }
}
