/*
 * Returns the FollowMeApi built by NetworkModule.providesFollowMeApi from the Retrofit its
 * provider supplies. The Retrofit is obtained before the module is called, so a failure while
 * obtaining it stops get before the module runs.
 */
package be.nordeno.cloudcall.di;

import be.nordeno.cloudcall.data.api.FollowMeApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvidesFollowMeApiFactory implements Factory<FollowMeApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvidesFollowMeApiFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FollowMeApi get() {
    return providesFollowMeApi(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvidesFollowMeApiFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvidesFollowMeApiFactory(module, retrofitProvider);
  }

  /**
   * Guards against a null API from the module by throwing.
   */
  public static FollowMeApi providesFollowMeApi(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.providesFollowMeApi(retrofit));
  }
}
