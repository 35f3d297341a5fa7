/*
 * Sets four fields of a MainApplication instance from providers: a logger, the preference service,
 * the notification channel provider and the foreground notification configurator. The providers
 * are stored when the injector is built, through the constructor or the static create method. They
 * are only read when injectMembers runs. injectMembers asks each provider for a value and passes
 * it to a static setter that writes the matching field directly, so those fields must be reachable
 * from this package.
 */
package be.nordeno.cloudcall;

import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.log.CloudCallLogger;
import be.nordeno.cloudcall.notifications.ForegroundNotificationConfigurator;
import be.nordeno.cloudcall.notifications.NotificationChannelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  /**
   * Each provider is held unread until injectMembers; building the injector obtains no values.
   */
  private final Provider<CloudCallLogger> loggerProvider;

  private final Provider<CloudCallPreferenceService> preferenceServiceProvider;

  private final Provider<NotificationChannelProvider> notificationChannelProvider;

  private final Provider<ForegroundNotificationConfigurator> foregroundNotificationConfiguratorProvider;

  public MainApplication_MembersInjector(Provider<CloudCallLogger> loggerProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<NotificationChannelProvider> notificationChannelProvider,
      Provider<ForegroundNotificationConfigurator> foregroundNotificationConfiguratorProvider) {
    this.loggerProvider = loggerProvider;
    this.preferenceServiceProvider = preferenceServiceProvider;
    this.notificationChannelProvider = notificationChannelProvider;
    this.foregroundNotificationConfiguratorProvider = foregroundNotificationConfiguratorProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<CloudCallLogger> loggerProvider,
      Provider<CloudCallPreferenceService> preferenceServiceProvider,
      Provider<NotificationChannelProvider> notificationChannelProvider,
      Provider<ForegroundNotificationConfigurator> foregroundNotificationConfiguratorProvider) {
    // Plain pass-through to the constructor; the argument order must match the four fields.
    return new MainApplication_MembersInjector(loggerProvider, preferenceServiceProvider, notificationChannelProvider, foregroundNotificationConfiguratorProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // Values are fetched now, once per call, in this fixed order: logger, preferences, channels,
    // configurator.
    injectLogger(instance, loggerProvider.get());
    injectPreferenceService(instance, preferenceServiceProvider.get());
    injectNotificationChannelProvider(instance, notificationChannelProvider.get());
    injectForegroundNotificationConfigurator(instance, foregroundNotificationConfiguratorProvider.get());
  }

  /**
   * Usable without any provider to set just this one field; it overwrites whatever the field held.
   */
  public static void injectLogger(MainApplication instance, CloudCallLogger logger) {
    // Stored as given with no null check, so a null logger ends up in the field.
    instance.logger = logger;
  }

  public static void injectPreferenceService(MainApplication instance,
      CloudCallPreferenceService preferenceService) {
    instance.preferenceService = preferenceService;
  }

  public static void injectNotificationChannelProvider(MainApplication instance,
      NotificationChannelProvider notificationChannelProvider) {
    instance.notificationChannelProvider = notificationChannelProvider;
  }

  /**
   * Last of the four setters injectMembers calls; like the others it simply assigns the field.
   */
  public static void injectForegroundNotificationConfigurator(MainApplication instance,
      ForegroundNotificationConfigurator foregroundNotificationConfigurator) {
    instance.foregroundNotificationConfigurator = foregroundNotificationConfigurator;
  }
}
