package se.melvetro.bee.storage.database.invoice;

import kotlinx.coroutines.d0;

import se.melvetro.bee.App;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;

import h.a.b;
import j.a.a;

/**
 * Each get() constructs a new InvoicesRepository, pulling all five dependencies from their
 * providers at that moment. No instance is kept.
 */
public final class InvoiceRepositoryFactory implements b<InvoicesRepository> {
  private final a<App> appProvider;

  private final a<InvoiceDao> invoiceDaoProvider;

  private final a<UserConnection> configProvider;

  private final a<d0> schedulerProvider;

  private final a<PersistenceStorage> storageProvider;

  public InvoiceRepositoryFactory(a<App> appProvider,
      a<InvoiceDao> invoiceDaoProvider, a<UserConnection> configProvider,
      a<d0> schedulerProvider, a<PersistenceStorage> storageProvider) {
    this.appProvider = appProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
    this.storageProvider = storageProvider;
  }

  public static InvoiceRepositoryFactory create(a<App> appProvider,
      a<InvoiceDao> invoiceDaoProvider, a<UserConnection> configProvider,
      a<d0> schedulerProvider, a<PersistenceStorage> storageProvider) {
    return new InvoiceRepositoryFactory(appProvider, invoiceDaoProvider, configProvider, schedulerProvider, storageProvider);
  }

  public static InvoicesRepository newInstance(App app, InvoiceDao invoiceDao,
      UserConnection config, d0 scheduler, PersistenceStorage storage) {
    // The argument order must match the InvoicesRepository constructor: app, DAO, connection,
    // scheduler, storage.
    return new InvoicesRepository(app, invoiceDao, config, scheduler, storage);
  }

  @Override
  public InvoicesRepository get() {
    return newInstance(appProvider.get(), invoiceDaoProvider.get(), configProvider.get(), schedulerProvider.get(), storageProvider.get());
  }
}
