/*
 * Bridges the module's OutboundNumberApi method and Dagger: get() reads one Retrofit from
 * retrofitProvider and passes it to providesOutboundNumberApi, which throws on a null result.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.OutboundNumberApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies OutboundNumberApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesOutboundNumberApiFactory implements Factory<OutboundNumberApi> {
  /**
   * Only its providesOutboundNumberApi is called, once per get().
   */
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesOutboundNumberApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OutboundNumberApi get() {
    return providesOutboundNumberApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesOutboundNumberApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesOutboundNumberApiFactory(module, retrofitProvider);
  }

  /**
   * Callable without a factory instance when a Retrofit is already in hand; returns the module's
   * result once it is known to be non-null.
   */
  public static OutboundNumberApi providesOutboundNumberApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesOutboundNumberApi(retrofit));
  }
}
