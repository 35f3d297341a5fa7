/*
 * Fills the injected fields of a CloudCallFirebaseMessageService after the object exists:
 * injectMembers fetches a SoftphoneSipService and a coroutine dispatcher from the stored providers
 * and assigns them directly. Because assignment is direct, both fields must be visible from this
 * package.
 */
package be.nordeno.cloudcall.push;

import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.di.Main;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CloudCallFirebaseMessageService_MembersInjector implements MembersInjector<CloudCallFirebaseMessageService> {
  private final Provider<SoftphoneSipService> sipServiceProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CloudCallFirebaseMessageService_MembersInjector(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.sipServiceProvider = sipServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<CloudCallFirebaseMessageService> create(
      Provider<SoftphoneSipService> sipServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CloudCallFirebaseMessageService_MembersInjector(sipServiceProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(CloudCallFirebaseMessageService instance) {
    // The SIP service is set before the dispatcher; a provider that throws leaves the later field
    // unset.
    injectSipService(instance, sipServiceProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectSipService(CloudCallFirebaseMessageService instance,
      SoftphoneSipService sipService) {
    instance.sipService = sipService;
  }

  @Main
  public static void injectDispatcher(CloudCallFirebaseMessageService instance,
      CoroutineDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
