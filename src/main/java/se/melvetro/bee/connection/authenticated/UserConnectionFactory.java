package se.melvetro.bee.connection.authenticated;

import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

/**
 * get() reads all five sources on each call and returns a new UserConnection every time. Nothing
 * is cached here.
 */
public final class UserConnectionFactory implements h.a.b<UserConnection> {
  private final j.a.a<NetworkConnection> networkConnectionProvider;

  private final j.a.a<d0> ioDispatcherProvider;

  private final j.a.a<d0> mainDispatcherProvider;

  private final j.a.a<LogoutManager> logoutManagerProvider;

  private final j.a.a<PersistenceStorage> persistenceStorageProvider;

  public UserConnectionFactory(j.a.a<NetworkConnection> networkConnectionProvider,
      j.a.a<d0> ioDispatcherProvider, j.a.a<d0> mainDispatcherProvider,
      j.a.a<LogoutManager> logoutManagerProvider,
      j.a.a<PersistenceStorage> persistenceStorageProvider) {
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  public static UserConnectionFactory create(j.a.a<NetworkConnection> networkConnectionProvider,
      j.a.a<d0> ioDispatcherProvider, j.a.a<d0> mainDispatcherProvider,
      j.a.a<LogoutManager> logoutManagerProvider,
      j.a.a<PersistenceStorage> persistenceStorageProvider) {
    return new UserConnectionFactory(networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider, persistenceStorageProvider);
  }

  /**
   * The two d0 parameters can be swapped without a compile error. Keep io before main, in the same
   * order as UserConnection's constructor, with persistenceStorage last.
   */
  public static UserConnection newInstance(NetworkConnection networkConnection, d0 ioDispatcher,
      d0 mainDispatcher, LogoutManager logoutManager, PersistenceStorage persistenceStorage) {
    return new UserConnection(networkConnection, ioDispatcher, mainDispatcher, logoutManager, persistenceStorage);
  }

  @Override
  public UserConnection get() {
    return newInstance(networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get(), persistenceStorageProvider.get());
  }
}
