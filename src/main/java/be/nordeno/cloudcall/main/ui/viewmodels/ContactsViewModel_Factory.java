/*
 * Creates ContactsViewModel instances for Dagger from four stored providers. Construction and
 * create only keep the providers. Each get call pulls one value from each provider in argument
 * order and passes them to newInstance, which invokes the view model constructor.
 */
package be.nordeno.cloudcall.main.ui.viewmodels;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.services.ContactsService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ContactsViewModel_Factory implements Factory<ContactsViewModel> {
  private final Provider<ContactsService> contactsServiceProvider;

  /**
   * The view model receives this coroutine dispatcher as a constructor argument, so tests can
   * supply their own by passing a different provider or calling newInstance.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CloudCallPreferenceService> cloudCallPreferenceServiceProvider;

  private final Provider<SoftphoneSipService> sipServiceProvider;

  public ContactsViewModel_Factory(Provider<ContactsService> contactsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CloudCallPreferenceService> cloudCallPreferenceServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider) {
    this.contactsServiceProvider = contactsServiceProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.cloudCallPreferenceServiceProvider = cloudCallPreferenceServiceProvider;
    this.sipServiceProvider = sipServiceProvider;
  }

  @Override
  public ContactsViewModel get() {
    // Each call builds a separate view model. The four providers are asked for values in the order
    // written, and an exception from any of them stops the call.
    return newInstance(contactsServiceProvider.get(), dispatcherProvider.get(), cloudCallPreferenceServiceProvider.get(), sipServiceProvider.get());
  }

  public static ContactsViewModel_Factory create(Provider<ContactsService> contactsServiceProvider,
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CloudCallPreferenceService> cloudCallPreferenceServiceProvider,
      Provider<SoftphoneSipService> sipServiceProvider) {
    // No caching: two create calls give two independent factories over the same providers.
    return new ContactsViewModel_Factory(contactsServiceProvider, dispatcherProvider, cloudCallPreferenceServiceProvider, sipServiceProvider);
  }

  public static ContactsViewModel newInstance(ContactsService contactsService,
      CoroutineDispatcher dispatcher, CloudCallPreferenceService cloudCallPreferenceService,
      SoftphoneSipService sipService) {
    // Forwards the arguments unchanged, in the same order as the parameters.
    return new ContactsViewModel(contactsService, dispatcher, cloudCallPreferenceService, sipService);
  }
}
