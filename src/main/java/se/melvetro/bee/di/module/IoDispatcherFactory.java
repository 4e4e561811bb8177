/*
 * Returns the module's IO dispatcher on each get() and caches nothing itself. The default, IO and
 * main dispatcher factories all take ServiceModule and differ only in the module method they call.
 */
package se.melvetro.bee.di.module;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;

/**
 * Supplies the IO dispatcher from ServiceModule.provideIoDispatcher.
 */
public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final ServiceModule module;

  public IoDispatcherFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provide(module);
  }

  public static IoDispatcherFactory create(ServiceModule module) {
    return new IoDispatcherFactory(module);
  }

  public static CoroutineDispatcher provide(ServiceModule module) {
    return module.provideIoDispatcher();
  }
}
