/*
 * Exposes the dispatcher from providesUnconfinedDispatcher to Dagger. create and the constructor
 * are interchangeable because each just stores the module, and get delegates to the static method
 * so both paths share one call site.
 */
package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvidesUnconfinedDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineDispatcherModule module;

  public CoroutineDispatcherModule_ProvidesUnconfinedDispatcherFactory(
      CoroutineDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesUnconfinedDispatcher(module);
  }

  public static CoroutineDispatcherModule_ProvidesUnconfinedDispatcherFactory create(
      CoroutineDispatcherModule module) {
    return new CoroutineDispatcherModule_ProvidesUnconfinedDispatcherFactory(module);
  }

  /**
   * Throws rather than returning null when the module yields no dispatcher.
   */
  public static CoroutineDispatcher providesUnconfinedDispatcher(CoroutineDispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesUnconfinedDispatcher());
  }
}
