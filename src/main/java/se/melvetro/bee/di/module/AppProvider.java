/*
 * get() returns module.getApp() on every call. The static provide does the same without a factory
 * instance, and create only wraps the constructor.
 */
package se.melvetro.bee.di.module;

import se.melvetro.bee.App;

import dagger.internal.Factory;

/**
 * Hands out the module's App instance on every get() call.
 */
public final class AppProvider implements Factory<App> {
  private final DatabaseModule module;

  public AppProvider(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public App get() {
    return provide(module);
  }

  public static AppProvider create(DatabaseModule module) {
    return new AppProvider(module);
  }

  public static App provide(DatabaseModule module) {
    return module.getApp();
  }
}
