package se.melvetro.bee.di.module;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Hands out the module's application as the Context, on every get() call.
 */
public final class ContextFactory implements Factory<Context> {
  private final DatabaseModule module;

  public ContextFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provide(module);
  }

  public static ContextFactory create(DatabaseModule module) {
    return new ContextFactory(module);
  }

  public static Context provide(DatabaseModule module) {
    return module.provideContext();
  }
}
