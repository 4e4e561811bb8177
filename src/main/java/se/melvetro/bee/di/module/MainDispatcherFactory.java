/*
 * Hands each get() to the module for the main-thread dispatcher and keeps no state beyond the
 * module reference. The static provide lets code get the dispatcher without building a factory,
 * and create is a plain constructor call.
 */
package se.melvetro.bee.di.module;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Supplies the main-thread dispatcher from ServiceModule.provideMainDispatcher.
 */
public final class MainDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ServiceModule module;

  public MainDispatcherFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provide(module);
  }

  public static MainDispatcherFactory create(ServiceModule module) {
    return new MainDispatcherFactory(module);
  }

  public static CoroutineDispatcher provide(ServiceModule module) {
    return module.provideMainDispatcher();
  }
}
