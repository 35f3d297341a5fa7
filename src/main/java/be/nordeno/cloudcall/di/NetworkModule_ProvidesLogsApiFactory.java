/*
 * Wraps the module's LogsApi method as a Factory: each get() reads retrofitProvider once and
 * passes that Retrofit to providesLogsApi, which throws if the module returns null.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.LogsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies LogsApi from the Retrofit given by retrofitProvider. The provider is read and the module
 * called anew on each get().
 */
public final class NetworkModule_ProvidesLogsApiFactory implements Factory<LogsApi> {
  private final NetworkModule module;

  /**
   * A provider that always returns one shared Retrofit means every get() passes the module that
   * same Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesLogsApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LogsApi get() {
    return providesLogsApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesLogsApiFactory create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesLogsApiFactory(module, retrofitProvider);
  }

  /**
   * Static, so a Retrofit already in hand can be used without going through the provider.
   */
  public static LogsApi providesLogsApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesLogsApi(retrofit));
  }
}
