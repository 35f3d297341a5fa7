/*
 * Supplies the CallQueuesApi: get fetches a Retrofit from its provider and hands it to the
 * module's providesCallQueuesApi. The module and the provider are fixed at construction, and each
 * get repeats the lookup, so the factory adds no caching of its own.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.CallQueuesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesCallQueuesApiFactory implements Factory<CallQueuesApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesCallQueuesApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CallQueuesApi get() {
    return providesCallQueuesApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesCallQueuesApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesCallQueuesApiFactory(module, retrofitProvider);
  }

  /**
   * This is the entry point for callers that already hold a Retrofit, and it throws if the module
   * returns a null API.
   */
  public static CallQueuesApi providesCallQueuesApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesCallQueuesApi(retrofit));
  }
}
