/*
 * Produces the DeviceStatusApi for injection by passing a provider-supplied Retrofit into
 * NetworkModule.providesDeviceStatusApi. Construction only stores references, and the Retrofit is
 * requested lazily inside get, once per call.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.DeviceStatusApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesDeviceStatusApiFactory implements Factory<DeviceStatusApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesDeviceStatusApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeviceStatusApi get() {
    // A fresh provider lookup happens here every time get runs.
    return providesDeviceStatusApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesDeviceStatusApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesDeviceStatusApiFactory(module, retrofitProvider);
  }

  /**
   * Null results from the module are rejected with an exception before they reach callers.
   */
  public static DeviceStatusApi providesDeviceStatusApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesDeviceStatusApi(retrofit));
  }
}
