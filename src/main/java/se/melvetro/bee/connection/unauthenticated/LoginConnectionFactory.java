package se.melvetro.bee.connection.unauthenticated;

import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

/**
 * get() builds a new LoginConnection on every call. Its order differs from the sibling factories:
 * the two dispatchers come before the network connection.
 */
public final class LoginConnectionFactory implements h.a.b<LoginConnection> {
  private final j.a.a<d0> ioDispatcherProvider;

  private final j.a.a<d0> mainDispatcherProvider;

  private final j.a.a<NetworkConnection> networkConnectionProvider;

  private final j.a.a<LogoutManager> logoutManagerProvider;

  private final j.a.a<PersistenceStorage> persistenceStorageProvider;

  public LoginConnectionFactory(j.a.a<d0> ioDispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<NetworkConnection> networkConnectionProvider,
      j.a.a<LogoutManager> logoutManagerProvider, j.a.a<PersistenceStorage> persistenceStorageProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  public static LoginConnectionFactory create(j.a.a<d0> ioDispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<NetworkConnection> networkConnectionProvider,
      j.a.a<LogoutManager> logoutManagerProvider, j.a.a<PersistenceStorage> persistenceStorageProvider) {
    return new LoginConnectionFactory(ioDispatcherProvider, mainDispatcherProvider, networkConnectionProvider, logoutManagerProvider, persistenceStorageProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type d0, so swapping them compiles silently. Keep the
   * order of LoginConnection's constructor: io, main, network connection, logout manager, storage.
   */
  public static LoginConnection newInstance(d0 ioDispatcher, d0 mainDispatcher,
      NetworkConnection networkConnection, LogoutManager logoutManager,
      PersistenceStorage persistenceStorage) {
    return new LoginConnection(ioDispatcher, mainDispatcher, networkConnection, logoutManager, persistenceStorage);
  }

  @Override
  public LoginConnection get() {
    return newInstance(ioDispatcherProvider.get(), mainDispatcherProvider.get(), networkConnectionProvider.get(), logoutManagerProvider.get(), persistenceStorageProvider.get());
  }
}
