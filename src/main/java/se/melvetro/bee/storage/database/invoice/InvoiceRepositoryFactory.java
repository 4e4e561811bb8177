/*
 * Dagger factory that builds an InvoicesRepository from five providers: the App, the InvoiceDao, a
 * UserConnection, a CoroutineDispatcher and the PersistenceStorage. get() reads each provider when
 * it is called and passes the values to newInstance in constructor order, so every call builds a
 * new repository. Whether the underlying dependencies are shared between repositories depends only
 * on how the supplied providers are scoped.
 */
package se.melvetro.bee.storage.database.invoice;

import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.App;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class InvoiceRepositoryFactory implements Factory<InvoicesRepository> {
  private final Provider<App> appProvider;

  private final Provider<InvoiceDao> invoiceDaoProvider;

  private final Provider<UserConnection> configProvider;

  private final Provider<CoroutineDispatcher> schedulerProvider;

  private final Provider<PersistenceStorage> storageProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved until get().
   */
  public InvoiceRepositoryFactory(Provider<App> appProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<UserConnection> configProvider,
      Provider<CoroutineDispatcher> schedulerProvider, Provider<PersistenceStorage> storageProvider) {
    this.appProvider = appProvider;
    this.invoiceDaoProvider = invoiceDaoProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
    this.storageProvider = storageProvider;
  }

  public static InvoiceRepositoryFactory create(Provider<App> appProvider,
      Provider<InvoiceDao> invoiceDaoProvider, Provider<UserConnection> configProvider,
      Provider<CoroutineDispatcher> schedulerProvider, Provider<PersistenceStorage> storageProvider) {
    return new InvoiceRepositoryFactory(appProvider, invoiceDaoProvider, configProvider, schedulerProvider, storageProvider);
  }

  /**
   * Lets callers that already hold the dependencies skip the providers. The argument order must
   * match the InvoicesRepository constructor.
   */
  public static InvoicesRepository newInstance(App app, InvoiceDao invoiceDao,
      UserConnection config, CoroutineDispatcher scheduler, PersistenceStorage storage) {
    return new InvoicesRepository(app, invoiceDao, config, scheduler, storage);
  }

  @Override
  public InvoicesRepository get() {
    // Calls every provider's get() on each invocation, in the same order as newInstance's
    // parameters.
    return newInstance(appProvider.get(), invoiceDaoProvider.get(), configProvider.get(), schedulerProvider.get(), storageProvider.get());
  }
}
