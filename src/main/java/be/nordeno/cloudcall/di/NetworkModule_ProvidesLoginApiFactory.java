/*
 * Adapts the module's LoginApi method to Dagger's Factory: get() takes the current Retrofit from
 * retrofitProvider and hands it to providesLoginApi, whose null check keeps a null from reaching
 * an injection site.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies LoginApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesLoginApiFactory implements Factory<LoginApi> {
  /**
   * The module instance that does the building; this factory adds only the null check.
   */
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesLoginApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return providesLoginApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesLoginApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    // Same outcome as the constructor: both only store the two arguments.
    return new NetworkModule_ProvidesLoginApiFactory(module, retrofitProvider);
  }

  public static LoginApi providesLoginApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesLoginApi(retrofit));
  }
}
