/*
 * Makes the module's PbxApi method a Factory: get() fetches a Retrofit from retrofitProvider and
 * hands it to providesPbxApi, which rejects a null from the module with an exception.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.PbxApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies PbxApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesPbxApiFactory implements Factory<PbxApi> {
  private final NetworkModule module;

  /**
   * Read on every get(), so the module always receives whatever Retrofit this provider gives at
   * that call.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesPbxApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PbxApi get() {
    return providesPbxApi(module, retrofitProvider.get());
  }

  /**
   * Equivalent to the constructor; nothing is read from retrofitProvider until get().
   */
  public static NetworkModule_ProvidesPbxApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesPbxApiFactory(module, retrofitProvider);
  }

  public static PbxApi providesPbxApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesPbxApi(retrofit));
  }
}
