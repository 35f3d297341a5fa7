/*
 * Supplies SoftphoneSipManager objects from eight providers. The constructor and create only store
 * the providers; each get() then queries all eight in field order and hands the results to
 * newInstance, which constructs a new manager. Nothing is resolved until get() runs, so an error
 * thrown by any provider surfaces at that point rather than when the factory is built. Two
 * providers share the CoroutineDispatcher type and are told apart only by position. Reordering
 * parameters in the constructor, create, get or newInstance would therefore silently swap
 * dispatcherMain and dispatcher.
 */
package be.nordeno.cloudcall.data.sip;

import android.content.Context;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.repository.SubscriptionRepository;
import be.nordeno.cloudcall.data.services.MainContactService;
import be.nordeno.cloudcall.domain.repository.PhoneBookRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SoftphoneSipManager_Factory implements Factory<SoftphoneSipManager> {
  private final Provider<Context> contextProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<MainContactService> contactsServiceProvider;

  private final Provider<SipTerminatorTask> sipTerminatorTaskProvider;

  private final Provider<SubscriptionRepository> subscriptionRepositoryProvider;

  private final Provider<PhoneBookRepository> phoneBookRepositoryProvider;

  /**
   * Feeds the dispatcherMain argument. It has the same type as dispatcherProvider below, so only
   * its position keeps the two apart.
   */
  private final Provider<CoroutineDispatcher> dispatcherMainProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public SoftphoneSipManager_Factory(Provider<Context> contextProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<MainContactService> contactsServiceProvider,
      Provider<SipTerminatorTask> sipTerminatorTaskProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherMainProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.contactsServiceProvider = contactsServiceProvider;
    this.sipTerminatorTaskProvider = sipTerminatorTaskProvider;
    this.subscriptionRepositoryProvider = subscriptionRepositoryProvider;
    this.phoneBookRepositoryProvider = phoneBookRepositoryProvider;
    this.dispatcherMainProvider = dispatcherMainProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SoftphoneSipManager get() {
    // Calls every provider on each invocation, so the manager receives whatever instances those
    // providers return now. The argument order must match the SoftphoneSipManager constructor,
    // with dispatcherMain before dispatcher.
    return newInstance(contextProvider.get(), preferenceServiceProvider.get(), contactsServiceProvider.get(), sipTerminatorTaskProvider.get(), subscriptionRepositoryProvider.get(), phoneBookRepositoryProvider.get(), dispatcherMainProvider.get(), dispatcherProvider.get());
  }

  public static SoftphoneSipManager_Factory create(Provider<Context> contextProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<MainContactService> contactsServiceProvider,
      Provider<SipTerminatorTask> sipTerminatorTaskProvider,
      Provider<SubscriptionRepository> subscriptionRepositoryProvider,
      Provider<PhoneBookRepository> phoneBookRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherMainProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new SoftphoneSipManager_Factory(contextProvider, preferenceServiceProvider, contactsServiceProvider, sipTerminatorTaskProvider, subscriptionRepositoryProvider, phoneBookRepositoryProvider, dispatcherMainProvider, dispatcherProvider);
  }

  /**
   * Builds without providers, for callers holding ready instances, and passes the arguments
   * through unchanged in the same order.
   */
  public static SoftphoneSipManager newInstance(Context context,
      CloudCallPreferenceService preferenceService, MainContactService contactsService,
      SipTerminatorTask sipTerminatorTask, SubscriptionRepository subscriptionRepository,
      PhoneBookRepository phoneBookRepository, CoroutineDispatcher dispatcherMain,
      CoroutineDispatcher dispatcher) {
    return new SoftphoneSipManager(context, preferenceService, contactsService, sipTerminatorTask, subscriptionRepository, phoneBookRepository, dispatcherMain, dispatcher);
  }
}
