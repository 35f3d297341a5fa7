package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the OkHttp log sink from the held NetworkModule. It has no other inputs and caches
 * nothing, so every get() asks the module.
 */
public final class NetworkModule_ProvidesHttpLoggerFactory implements Factory<HttpLoggingInterceptor.Logger> {
  private final NetworkModule module;

  public NetworkModule_ProvidesHttpLoggerFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor.Logger get() {
    return providesHttpLogger(module);
  }

  public static NetworkModule_ProvidesHttpLoggerFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesHttpLoggerFactory(module);
  }

  public static HttpLoggingInterceptor.Logger providesHttpLogger(NetworkModule instance) {
    // Null from the module method is rejected here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesHttpLogger());
  }
}
