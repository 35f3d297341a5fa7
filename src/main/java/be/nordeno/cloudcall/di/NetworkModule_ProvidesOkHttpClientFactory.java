/*
 * Builds an OkHttpClient through the held NetworkModule. get fetches the auth interceptor and then
 * the logging interceptor from their providers, and passes both to the module. Nothing is cached
 * here, so each get repeats both provider calls and the module call. Whether a client is shared
 * depends on the module and the providers.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.AuthorizationTokenInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the OkHttpClient from the auth interceptor and the logging interceptor. Each get() reads
 * both providers, left to right, then calls the module.
 */
public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * This is read on every get, and always before the logging provider.
   */
  private final Provider<AuthorizationTokenInterceptor> authInterceptorProvider;

  private final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule module, Provider<AuthorizationTokenInterceptor> authInterceptorProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    this.module = module;
    this.authInterceptorProvider = authInterceptorProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates arguments left to right, so the auth interceptor is obtained before the
    // logging interceptor. The module is called only after both have been obtained.
    return providesOkHttpClient(module, authInterceptorProvider.get(), httpLoggingInterceptorProvider.get());
  }

  /**
   * This matches calling the constructor; the providers are stored and are not read until get is
   * called.
   */
  public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule module, Provider<AuthorizationTokenInterceptor> authInterceptorProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(module, authInterceptorProvider, httpLoggingInterceptorProvider);
  }

  /**
   * Called directly, this skips the providers and uses the given interceptors as they are.
   */
  public static OkHttpClient providesOkHttpClient(NetworkModule instance, AuthorizationTokenInterceptor authInterceptor, HttpLoggingInterceptor httpLoggingInterceptor) {
    // Null from the module method is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesOkHttpClient(authInterceptor, httpLoggingInterceptor));
  }
}
