/*
 * Sits between two bindings by type: it needs a Retrofit.Builder and yields the Retrofit that
 * factories such as NetworkModule_ProvidesLoginApiFactory take. get() reads
 * retrofitBuilderProvider and passes that Builder to providesRetrofit, which throws if the module
 * returns null.
 */
package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the plain Retrofit from the Retrofit.Builder given by retrofitBuilderProvider. The
 * provider is read and the module called anew on each get().
 */
public final class NetworkModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  /**
   * Each get() reads one Builder from here, so what the module receives depends on this provider's
   * scoping.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvidesRetrofitFactory(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(module, retrofitBuilderProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitFactory create(NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvidesRetrofitFactory(module, retrofitBuilderProvider);
  }

  /**
   * Also callable directly with a Builder already in hand.
   */
  public static Retrofit providesRetrofit(NetworkModule instance, Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofit(retrofitBuilder));
  }
}
