/*
 * Forwards every get() to the module and caches nothing, so the module decides which
 * PackageManager comes back. The static provide serves callers that have no factory instance, and
 * create only wraps the constructor.
 */
package se.melvetro.bee.di.module;

import android.content.pm.PackageManager;

import dagger.internal.Factory;

/**
 * Supplies the application's PackageManager from ServiceModule.providePackageManager.
 */
public final class PackageManagerFactory implements Factory<PackageManager> {
  private final ServiceModule module;

  public PackageManagerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public PackageManager get() {
    return provide(module);
  }

  public static PackageManagerFactory create(ServiceModule module) {
    return new PackageManagerFactory(module);
  }

  public static PackageManager provide(ServiceModule module) {
    return module.providePackageManager();
  }
}
