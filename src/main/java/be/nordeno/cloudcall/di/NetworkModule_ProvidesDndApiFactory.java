/*
 * Supplies the DndApi by forwarding a Retrofit from its provider to the module's providesDndApi on
 * every get. Only the module instance and the provider are kept, and the API object itself is not
 * stored.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.DndApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesDndApiFactory implements Factory<DndApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesDndApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DndApi get() {
    return providesDndApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesDndApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesDndApiFactory(module, retrofitProvider);
  }

  /**
   * This static path is shared with get, and it throws if the module gives back null.
   */
  public static DndApi providesDndApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesDndApi(retrofit));
  }
}
