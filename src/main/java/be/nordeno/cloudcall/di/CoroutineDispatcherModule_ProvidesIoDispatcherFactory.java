package be.nordeno.cloudcall.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the IO dispatcher from the held CoroutineDispatcherModule. It has no other inputs and
 * caches nothing, so every get() asks the module.
 */
public final class CoroutineDispatcherModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutineDispatcherModule module;

  public CoroutineDispatcherModule_ProvidesIoDispatcherFactory(CoroutineDispatcherModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return providesIoDispatcher(module);
  }

  public static CoroutineDispatcherModule_ProvidesIoDispatcherFactory create(CoroutineDispatcherModule module) {
    return new CoroutineDispatcherModule_ProvidesIoDispatcherFactory(module);
  }

  public static CoroutineDispatcher providesIoDispatcher(CoroutineDispatcherModule instance) {
    // A null dispatcher from the module throws NullPointerException immediately.
    return Preconditions.checkNotNullFromProvides(instance.providesIoDispatcher());
  }
}
