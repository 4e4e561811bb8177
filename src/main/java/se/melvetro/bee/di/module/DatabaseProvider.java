/*
 * On each get(), asks the App provider for the application and passes it to
 * DatabaseModule.buildDatabase, so the App is resolved at that moment and not when the factory is
 * built. The static provide takes the App directly, and create only wraps the constructor.
 */
package se.melvetro.bee.di.module;

import se.melvetro.bee.storage.database.AppDatabase;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.melvetro.bee.App;

/**
 * Builds a new AppDatabase through DatabaseModule.buildDatabase on every get() call.
 */
public final class DatabaseProvider implements Factory<AppDatabase> {
  private final DatabaseModule module;

  private final Provider<App> appProvider;

  public DatabaseProvider(DatabaseModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public AppDatabase get() {
    return provide(module, appProvider.get());
  }

  public static DatabaseProvider create(DatabaseModule module, Provider<App> appProvider) {
    return new DatabaseProvider(module, appProvider);
  }

  public static AppDatabase provide(DatabaseModule module, App app) {
    return module.buildDatabase(app);
  }
}
