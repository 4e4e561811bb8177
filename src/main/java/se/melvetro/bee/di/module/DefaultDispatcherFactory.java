/*
 * get() goes to the module on every call and keeps no dispatcher of its own, so ServiceModule
 * decides whether the same one comes back each time. The static provide gives the same result
 * without a factory instance.
 */
package se.melvetro.bee.di.module;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Supplies the default (CPU) dispatcher from ServiceModule.provideDefaultDispatcher.
 */
public final class DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ServiceModule module;

  public DefaultDispatcherFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provide(module);
  }

  public static DefaultDispatcherFactory create(ServiceModule module) {
    return new DefaultDispatcherFactory(module);
  }

  public static CoroutineDispatcher provide(ServiceModule module) {
    return module.provideDefaultDispatcher();
  }
}
