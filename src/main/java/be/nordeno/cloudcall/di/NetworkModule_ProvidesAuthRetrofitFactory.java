/*
 * Assembles a Retrofit through NetworkModule.providesAuthRetrofit from a Retrofit.Builder and an
 * OkHttpClient, each drawn from its own provider. get asks the builder provider first and the
 * client provider second, then passes both to the module. Nothing is cached, so every get runs
 * both providers and the module again.
 */
package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesAuthRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidesAuthRetrofitFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates arguments left to right, so the builder is always obtained before the client,
    // and a failure in the builder provider means the client provider is never asked.
    return providesAuthRetrofit(module, retrofitBuilderProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidesAuthRetrofitFactory create(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidesAuthRetrofitFactory(module, retrofitBuilderProvider, okHttpClientProvider);
  }

  /**
   * Whatever the module does with the builder and client, a null Retrofit result throws here.
   */
  public static Retrofit providesAuthRetrofit(NetworkModule instance,
      Retrofit.Builder retrofitBuilder, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providesAuthRetrofit(retrofitBuilder, okHttpClient));
  }
}
