/*
 * Supplies CallRedirection objects to the dependency graph. get() asks the stored Provider for a
 * CoroutineDispatcher at call time and hands it to newInstance, which constructs a new
 * CallRedirection on every call.
 */
package be.nordeno.cloudcall.data.sip;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CallRedirection_Factory implements Factory<CallRedirection> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CallRedirection_Factory(Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CallRedirection get() {
    return newInstance(dispatcherProvider.get());
  }

  public static CallRedirection_Factory create(Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CallRedirection_Factory(dispatcherProvider);
  }

  /**
   * A static path that skips the provider, for callers that already hold a dispatcher.
   */
  public static CallRedirection newInstance(CoroutineDispatcher dispatcher) {
    return new CallRedirection(dispatcher);
  }
}
