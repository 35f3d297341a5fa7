/*
 * Makes NotificationChannelProvider objects for Dagger with no dependencies; the factory is a
 * single shared instance from create, but each get constructs a new provider.
 */
package be.nordeno.cloudcall.notifications;

import dagger.internal.Factory;

public final class NotificationChannelProvider_Factory implements Factory<NotificationChannelProvider> {
  @Override
  public NotificationChannelProvider get() {
    return newInstance();
  }

  public static NotificationChannelProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationChannelProvider newInstance() {
    return new NotificationChannelProvider();
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, lazily, when create is first called.
     */
    private static final NotificationChannelProvider_Factory INSTANCE = new NotificationChannelProvider_Factory();
  }
}
