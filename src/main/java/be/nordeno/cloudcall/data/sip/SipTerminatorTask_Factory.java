/*
 * Supplies SipTerminatorTask objects. get() resolves a CoroutineDispatcher and a Context from the
 * two stored providers at call time and passes them, in that order, to newInstance, which
 * constructs a new task on every call. create only wraps the providers, while newInstance builds
 * directly from values the caller already has.
 */
package be.nordeno.cloudcall.data.sip;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SipTerminatorTask_Factory implements Factory<SipTerminatorTask> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Context> contextProvider;

  public SipTerminatorTask_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> contextProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SipTerminatorTask get() {
    // The dispatcher is read before the context, and both providers are queried anew on each
    // get().
    return newInstance(dispatcherProvider.get(), contextProvider.get());
  }

  public static SipTerminatorTask_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<Context> contextProvider) {
    return new SipTerminatorTask_Factory(dispatcherProvider, contextProvider);
  }

  public static SipTerminatorTask newInstance(CoroutineDispatcher dispatcher, Context context) {
    return new SipTerminatorTask(dispatcher, context);
  }
}
