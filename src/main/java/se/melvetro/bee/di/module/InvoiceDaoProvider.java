/*
 * Each get() first takes an AppDatabase from the database provider and then hands it to the
 * module's DAO method, so each InvoiceDao it returns is tied to whatever database that provider
 * gives at that moment. The static provide accepts a database the caller already holds, and create
 * only wraps the constructor.
 */
package se.melvetro.bee.di.module;

import se.melvetro.bee.storage.database.invoice.InvoiceDao;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.melvetro.bee.storage.database.AppDatabase;

/**
 * Supplies the InvoiceDao of the database from the provider, through DatabaseModule.provideNotificationDao.
 */
public final class InvoiceDaoProvider implements Factory<InvoiceDao> {
  private final DatabaseModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  public InvoiceDaoProvider(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public InvoiceDao get() {
    return provide(module, appDatabaseProvider.get());
  }

  public static InvoiceDaoProvider create(DatabaseModule module, Provider<AppDatabase> appDatabaseProvider) {
    return new InvoiceDaoProvider(module, appDatabaseProvider);
  }

  public static InvoiceDao provide(DatabaseModule module, AppDatabase appDatabase) {
    return module.provideNotificationDao(appDatabase);
  }
}
