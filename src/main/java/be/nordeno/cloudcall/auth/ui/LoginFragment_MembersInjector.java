/*
 * Sets two SsoHandler fields of a LoginFragment, one for Google and one for Microsoft sign-in,
 * from providers given at construction. Both providers have the same type, so they are told apart
 * only by argument order and by the GoogleSso and MicrosoftSso qualifiers on the setters. Passing
 * them to create in the wrong order would swap the two handlers with no type error.
 */
package be.nordeno.cloudcall.auth.ui;

import be.nordeno.cloudcall.data.services.SsoHandler;
import be.nordeno.cloudcall.di.GoogleSso;
import be.nordeno.cloudcall.di.MicrosoftSso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  /**
   * Provider for the Google handler; it must come first in the constructor and in create.
   */
  private final Provider<SsoHandler> googleSsoHandlerProvider;

  private final Provider<SsoHandler> microsoftSsoHandlerProvider;

  public LoginFragment_MembersInjector(Provider<SsoHandler> googleSsoHandlerProvider,
      Provider<SsoHandler> microsoftSsoHandlerProvider) {
    this.googleSsoHandlerProvider = googleSsoHandlerProvider;
    this.microsoftSsoHandlerProvider = microsoftSsoHandlerProvider;
  }

  public static MembersInjector<LoginFragment> create(
      Provider<SsoHandler> googleSsoHandlerProvider,
      Provider<SsoHandler> microsoftSsoHandlerProvider) {
    return new LoginFragment_MembersInjector(googleSsoHandlerProvider, microsoftSsoHandlerProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // The Google handler is fetched and set before the Microsoft one.
    injectGoogleSsoHandler(instance, googleSsoHandlerProvider.get());
    injectMicrosoftSsoHandler(instance, microsoftSsoHandlerProvider.get());
  }

  /**
   * The qualifier names which SsoHandler binding this setter takes.
   */
  @GoogleSso
  public static void injectGoogleSsoHandler(LoginFragment instance, SsoHandler googleSsoHandler) {
    instance.googleSsoHandler = googleSsoHandler;
  }

  /**
   * Marks this setter as taking the Microsoft SsoHandler binding rather than the Google one.
   */
  @MicrosoftSso
  public static void injectMicrosoftSsoHandler(LoginFragment instance,
      SsoHandler microsoftSsoHandler) {
    instance.microsoftSsoHandler = microsoftSsoHandler;
  }
}
