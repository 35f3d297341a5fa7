/*
 * Turns the module's interceptor method into a Factory: get() pulls a Logger from loggerProvider
 * and passes it to the static providesHttpLoggingInterceptor, which can also be called directly
 * with a Logger already in hand.
 */
package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the HttpLoggingInterceptor from the Logger given by loggerProvider. The provider is read
 * and the module called anew on each get().
 */
public final class NetworkModule_ProvidesHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  private final NetworkModule module;

  /**
   * Whether each get() sees the same Logger depends on this provider's scoping, not on this
   * factory.
   */
  private final Provider<HttpLoggingInterceptor.Logger> loggerProvider;

  public NetworkModule_ProvidesHttpLoggingInterceptorFactory(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return providesHttpLoggingInterceptor(module, loggerProvider.get());
  }

  public static NetworkModule_ProvidesHttpLoggingInterceptorFactory create(NetworkModule module, Provider<HttpLoggingInterceptor.Logger> loggerProvider) {
    return new NetworkModule_ProvidesHttpLoggingInterceptorFactory(module, loggerProvider);
  }

  /**
   * Throws if the module returns null, since a provided binding must not be null.
   */
  public static HttpLoggingInterceptor providesHttpLoggingInterceptor(NetworkModule instance, HttpLoggingInterceptor.Logger logger) {
    return Preconditions.checkNotNullFromProvides(instance.providesHttpLoggingInterceptor(logger));
  }
}
