/*
 * Supplies LogFileHelper objects for Dagger: get takes an Android Context from the stored provider
 * and passes it to newInstance, which builds a new helper on each call.
 */
package be.nordeno.cloudcall.log;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LogFileHelper_Factory implements Factory<LogFileHelper> {
  private final Provider<Context> contextProvider;

  public LogFileHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LogFileHelper get() {
    return newInstance(contextProvider.get());
  }

  public static LogFileHelper_Factory create(Provider<Context> contextProvider) {
    return new LogFileHelper_Factory(contextProvider);
  }

  public static LogFileHelper newInstance(Context context) {
    return new LogFileHelper(context);
  }
}
