/*
 * Hands out the module's default CoroutineDispatcher. It takes no provider inputs, so get calls
 * the module each time and returns whatever the module gives, with a null check in between.
 */
package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineDispatcherModule module;

  public CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory(
      CoroutineDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesDefaultDispatcher(module);
  }

  public static CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory create(
      CoroutineDispatcherModule module) {
    return new CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory(module);
  }

  /**
   * This static form works with any module instance, and it throws if the module returns null.
   */
  public static CoroutineDispatcher providesDefaultDispatcher(CoroutineDispatcherModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesDefaultDispatcher());
  }
}
