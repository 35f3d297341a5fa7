/*
 * Makes ForegroundNotificationConfigurator objects for Dagger, each built around the SipManager
 * its stored provider returns when get is called.
 */
package be.nordeno.cloudcall.notifications;

import be.nordeno.cloudcall.domain.sip.SipManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Provides {@link ForegroundNotificationConfigurator}
 */
public final class ForegroundNotificationConfigurator_Factory implements Factory<ForegroundNotificationConfigurator> {
  private final Provider<SipManager> sipManagerProvider;

  public ForegroundNotificationConfigurator_Factory(Provider<SipManager> sipManagerProvider) {
    this.sipManagerProvider = sipManagerProvider;
  }

  @Override
  public ForegroundNotificationConfigurator get() {
    // The SIP manager is fetched per call, so the configurator receives whatever instance the
    // provider yields at that moment, shared or new.
    return newInstance(sipManagerProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static ForegroundNotificationConfigurator_Factory create(
      Provider<SipManager> sipManagerProvider) {
    return new ForegroundNotificationConfigurator_Factory(sipManagerProvider);
  }

  public static ForegroundNotificationConfigurator newInstance(SipManager sipManager) {
    return new ForegroundNotificationConfigurator(sipManager);
  }
}
