/*
 * Holds eleven providers and turns them into a HomePresenter2 on demand: get resolves each
 * provider once, in field order, and passes the results positionally through newViewModel into the
 * presenter constructor. The constructor and create only store providers, so resolution happens on
 * each get call, not at setup. The constructor, create and newViewModel all list the same eleven
 * dependencies in the same order, and that shared order is what keeps each value reaching the
 * right presenter parameter when one is added or removed.
 */
package se.melvetro.bee.ui.home;

import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.connection.unauthenticated.LocationConnection;
import se.melvetro.bee.firebase.config.RemoteConfigReader;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.storage.database.invoice.InvoicesRepository;
import se.melvetro.bee.storage.database.notification.NotificationRepository;
import se.melvetro.bee.util.LogoutManager;

public final class HomeFactoryDependencies {
  /**
   * First of the two UserConnection providers; get passes its value to the presenter as
   * userSource.
   */
  private final Provider<UserConnection> userConnection;

  private final Provider<LocationConnection> locationConnection;

  private final Provider<TransactionConnection> transactionConnection;

  private final Provider<NotificationRepository> notificationRepository;

  private final Provider<InvoicesRepository> invoicesRepository;

  private final Provider<LogoutManager> logoutManager;

  private final Provider<RemoteConfigReader> remoteConfigReader;

  /**
   * Kept separate from userConnection; get resolves both, and newViewModel passes this one as the
   * eighth argument, accountSource.
   */
  private final Provider<UserConnection> secondUserConnection;

  /**
   * ioDispatcher and mainDispatcher share the type CoroutineDispatcher, so only the position tells them apart.
   */
  private final Provider<CoroutineDispatcher> ioDispatcher;

  /**
   * Resolved right after ioDispatcher in get and passed as the tenth presenter argument.
   */
  private final Provider<CoroutineDispatcher> mainDispatcher;

  /**
   * Last in every parameter list; newViewModel passes its value to the presenter as preferences.
   */
  private final Provider<PersistenceStorage> persistenceStorage;

  /**
   * Parameter order must match the fields. Two UserConnection pairs and two CoroutineDispatcher pairs would compile
   * silently if swapped.
   */
  public HomeFactoryDependencies(Provider<UserConnection> userConnection,
      Provider<LocationConnection> locationConnection, Provider<TransactionConnection> transactionConnection,
      Provider<NotificationRepository> notificationRepository, Provider<InvoicesRepository> invoicesRepository,
      Provider<LogoutManager> logoutManager, Provider<RemoteConfigReader> remoteConfigReader,
      Provider<UserConnection> secondUserConnection, Provider<CoroutineDispatcher> ioDispatcher,
      Provider<CoroutineDispatcher> mainDispatcher, Provider<PersistenceStorage> persistenceStorage) {
    this.userConnection = userConnection;
    this.locationConnection = locationConnection;
    this.transactionConnection = transactionConnection;
    this.notificationRepository = notificationRepository;
    this.invoicesRepository = invoicesRepository;
    this.logoutManager = logoutManager;
    this.remoteConfigReader = remoteConfigReader;
    this.secondUserConnection = secondUserConnection;
    this.ioDispatcher = ioDispatcher;
    this.mainDispatcher = mainDispatcher;
    this.persistenceStorage = persistenceStorage;
  }

  /**
   * Static factory with the same parameter order as the constructor; it adds no checks, so a null
   * provider is stored and only throws a NullPointerException once get calls it.
   */
  public static HomeFactoryDependencies create(Provider<UserConnection> userConnection,
      Provider<LocationConnection> locationConnection, Provider<TransactionConnection> transactionConnection,
      Provider<NotificationRepository> notificationRepository, Provider<InvoicesRepository> invoicesRepository,
      Provider<LogoutManager> logoutManager, Provider<RemoteConfigReader> remoteConfigReader,
      Provider<UserConnection> secondUserConnection, Provider<CoroutineDispatcher> ioDispatcher,
      Provider<CoroutineDispatcher> mainDispatcher, Provider<PersistenceStorage> persistenceStorage) {
    return new HomeFactoryDependencies(userConnection, locationConnection, transactionConnection, notificationRepository, invoicesRepository, logoutManager, remoteConfigReader, secondUserConnection, ioDispatcher, mainDispatcher, persistenceStorage);
  }

  /**
   * Takes already resolved values instead of providers, so a presenter can be built without the
   * provider graph; argument order mirrors the fields, so userSource comes from userConnection and
   * accountSource from secondUserConnection.
   */
  public static HomePresenter2 newViewModel(UserConnection userSource,
      LocationConnection locationSource, TransactionConnection transactionSource,
      NotificationRepository notifySource, InvoicesRepository invoiceSource,
      LogoutManager logoutManager, RemoteConfigReader configSource,
      UserConnection accountSource, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, PersistenceStorage preferences) {
    return new HomePresenter2(userSource, locationSource, transactionSource, notifySource,
        invoiceSource, logoutManager, configSource, accountSource, ioDispatcher,
        mainDispatcher, preferences);
  }

  /**
   * Calls get on all eleven providers per invocation; whether that returns shared or fresh objects
   * depends on how each provider was bound. Example: two calls make two HomePresenter2 instances
   * and eleven provider lookups each, twenty-two in total.
   */
  public HomePresenter2 get() {
    return newViewModel(userConnection.get(), locationConnection.get(), transactionConnection.get(), notificationRepository.get(), invoicesRepository.get(), logoutManager.get(), remoteConfigReader.get(), secondUserConnection.get(), ioDispatcher.get(), mainDispatcher.get(), persistenceStorage.get());
  }
}
