/*
 * Sits between two bindings by type: it needs a Moshi and yields the Retrofit.Builder that
 * NetworkModule_ProvidesRetrofitFactory takes. get() reads moshiProvider and passes that Moshi to
 * providesRetrofitBuilder, which throws if the module returns null.
 */
package be.nordeno.cloudcall.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the Retrofit.Builder from the Moshi given by moshiProvider. The provider is read and the
 * module called anew on each get().
 */
public final class NetworkModule_ProvidesRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  /**
   * Read on each get(); whether the module is given the same Moshi each time depends on this
   * provider.
   */
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvidesRetrofitBuilderFactory(NetworkModule module, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return providesRetrofitBuilder(module, moshiProvider.get());
  }

  public static NetworkModule_ProvidesRetrofitBuilderFactory create(NetworkModule module, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvidesRetrofitBuilderFactory(module, moshiProvider);
  }

  /**
   * Also callable directly with a Moshi already in hand.
   */
  public static Retrofit.Builder providesRetrofitBuilder(NetworkModule instance, Moshi moshi) {
    return Preconditions.checkNotNullFromProvides(instance.providesRetrofitBuilder(moshi));
  }
}
