/*
 * get() calls the module every time and stores nothing, so this factory itself shares no Moshi
 * between calls. The static provide does the same without an instance.
 */
package se.melvetro.bee.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

/**
 * Builds a new Moshi through ServiceModule.provideMoshi on every get() call.
 */
public final class MoshiFactory implements Factory<Moshi> {
  private final ServiceModule module;

  public MoshiFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provide(module);
  }

  public static MoshiFactory create(ServiceModule module) {
    return new MoshiFactory(module);
  }

  public static Moshi provide(ServiceModule module) {
    return module.provideMoshi();
  }
}
