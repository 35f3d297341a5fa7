/*
 * Returns the dispatcher from the module's providesMainDispatcher on each get. The only state is
 * the module instance set at construction.
 */
package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvidesMainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineDispatcherModule module;

  public CoroutineDispatcherModule_ProvidesMainDispatcherFactory(CoroutineDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesMainDispatcher(module);
  }

  public static CoroutineDispatcherModule_ProvidesMainDispatcherFactory create(
      CoroutineDispatcherModule module) {
    return new CoroutineDispatcherModule_ProvidesMainDispatcherFactory(module);
  }

  /**
   * Both get and direct callers pass through here, so the null check applies in either case, and a
   * null from the module throws.
   */
  public static CoroutineDispatcher providesMainDispatcher(CoroutineDispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesMainDispatcher());
  }
}
