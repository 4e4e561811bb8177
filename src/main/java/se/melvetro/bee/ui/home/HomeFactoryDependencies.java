package se.melvetro.bee.ui.home;

import j.a.a;
import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.connection.unauthenticated.LocationConnection;
import se.melvetro.bee.firebase.config.RemoteConfigReader;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.storage.database.invoice.InvoicesRepository;
import se.melvetro.bee.storage.database.notification.NotificationRepository;
import se.melvetro.bee.util.LogoutManager;

/**
 * Holds eleven providers and resolves them only when a presenter is built.
 */
public final class HomeFactoryDependencies {
  private final a<UserConnection> userConnection;

  private final a<LocationConnection> locationConnection;

  private final a<TransactionConnection> transactionConnection;

  private final a<NotificationRepository> notificationRepository;

  private final a<InvoicesRepository> invoicesRepository;

  private final a<LogoutManager> logoutManager;

  private final a<RemoteConfigReader> remoteConfigReader;

  /**
   * This has the same type as userConnection, so the compiler cannot catch the two being swapped.
   */
  private final a<UserConnection> secondUserConnection;

  /**
   * ioDispatcher and mainDispatcher share the type d0, so only the position tells them apart.
   */
  private final a<d0> ioDispatcher;

  private final a<d0> mainDispatcher;

  private final a<PersistenceStorage> persistenceStorage;

  /**
   * Parameter order must match the fields. Two UserConnection pairs and two d0 pairs would compile
   * silently if swapped.
   */
  public HomeFactoryDependencies(a<UserConnection> userConnection,
      a<LocationConnection> locationConnection, a<TransactionConnection> transactionConnection,
      a<NotificationRepository> notificationRepository, a<InvoicesRepository> invoicesRepository,
      a<LogoutManager> logoutManager, a<RemoteConfigReader> remoteConfigReader,
      a<UserConnection> secondUserConnection, a<kotlinx.coroutines.d0> ioDispatcher,
      a<kotlinx.coroutines.d0> mainDispatcher, a<PersistenceStorage> persistenceStorage) {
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

  public static HomeFactoryDependencies create(a<UserConnection> userConnection,
      a<LocationConnection> locationConnection, a<TransactionConnection> transactionConnection,
      a<NotificationRepository> notificationRepository, a<InvoicesRepository> invoicesRepository,
      a<LogoutManager> logoutManager, a<RemoteConfigReader> remoteConfigReader,
      a<UserConnection> secondUserConnection, a<kotlinx.coroutines.d0> ioDispatcher,
      a<kotlinx.coroutines.d0> mainDispatcher, a<PersistenceStorage> persistenceStorage) {
    return new HomeFactoryDependencies(userConnection, locationConnection, transactionConnection, notificationRepository, invoicesRepository, logoutManager, remoteConfigReader, secondUserConnection, ioDispatcher, mainDispatcher, persistenceStorage);
  }

  /**
   * Positions map as follows: userConnection goes to userSource, secondUserConnection goes to
   * accountSource, then the io dispatcher, then the main dispatcher. Reordering the same-typed
   * arguments still compiles but wires the presenter wrongly.
   */
  public static HomePresenter2 newViewModel(UserConnection userSource,
      LocationConnection locationSource, TransactionConnection transactionSource,
      NotificationRepository notifySource, InvoicesRepository invoiceSource,
      LogoutManager logoutManager, RemoteConfigReader configSource,
      UserConnection accountSource, kotlinx.coroutines.d0 ioDispatcher,
      kotlinx.coroutines.d0 mainDispatcher, PersistenceStorage preferences) {
    return new HomePresenter2(userSource, locationSource, transactionSource, notifySource,
        invoiceSource, logoutManager, configSource, accountSource, ioDispatcher,
        mainDispatcher, preferences);
  }

  public HomePresenter2 get() {
    // Resolves all eleven providers in field order on every call, so each presenter gets whatever
    // those providers return at that moment.
    return newViewModel(userConnection.get(), locationConnection.get(), transactionConnection.get(), notificationRepository.get(), invoicesRepository.get(), logoutManager.get(), remoteConfigReader.get(), secondUserConnection.get(), ioDispatcher.get(), mainDispatcher.get(), persistenceStorage.get());
  }
}
