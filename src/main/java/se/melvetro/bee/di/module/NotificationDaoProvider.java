/*
 * Takes an AppDatabase from its provider on each get() and passes it to the module, so the
 * database is fetched only when a DAO is asked for, not when the factory is made. The static
 * provide skips the provider for callers that already hold a database, and create is a plain
 * constructor call. InvoiceDaoProvider has the same shape.
 */
package se.melvetro.bee.di.module;

import se.melvetro.bee.storage.database.notification.NotificationDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.melvetro.bee.storage.database.AppDatabase;

/**
 * Supplies the NotificationDao of the database from the provider, through DatabaseModule.provideSearchDao.
 */
public final class NotificationDaoProvider implements Factory<NotificationDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public NotificationDaoProvider(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public NotificationDao get() {
    return provide(module, appDatabaseProvider.get());
  }

  public static NotificationDaoProvider create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new NotificationDaoProvider(module, appDatabaseProvider);
  }

  public static NotificationDao provide(DatabaseModule module, AppDatabase appDatabase) {
    return module.provideSearchDao(appDatabase);
  }
}
