/*
 * Supplies UserConnection objects for injection from five providers: network connection, io and
 * main dispatchers, LogoutManager and PersistenceStorage. The constructor and create only keep the
 * providers. get() resolves each of them on every call and hands the values to newInstance, which
 * calls the UserConnection constructor in the documented order. No instance is remembered, so
 * every get() produces a fresh UserConnection.
 */
package se.melvetro.bee.connection.authenticated;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

/**
 * Unlike the TransactionConnection factory, this one also injects PersistenceStorage.
 */
public final class UserConnectionFactory implements Factory<UserConnection> {
  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<PersistenceStorage> persistenceStorageProvider;

  /**
   * The providers are stored as given; none of them is invoked until get().
   */
  public UserConnectionFactory(Provider<NetworkConnection> networkConnectionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<PersistenceStorage> persistenceStorageProvider) {
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  /**
   * Static entry point that takes the same five providers in constructor order and wraps them in a
   * new factory.
   */
  public static UserConnectionFactory create(Provider<NetworkConnection> networkConnectionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<LogoutManager> logoutManagerProvider,
      Provider<PersistenceStorage> persistenceStorageProvider) {
    return new UserConnectionFactory(networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider, persistenceStorageProvider);
  }

  /**
   * The two CoroutineDispatcher parameters can be swapped without a compile error. Keep io before main, in the same
   * order as UserConnection's constructor, with persistenceStorage last.
   */
  public static UserConnection newInstance(NetworkConnection networkConnection, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, LogoutManager logoutManager, PersistenceStorage persistenceStorage) {
    return new UserConnection(networkConnection, ioDispatcher, mainDispatcher, logoutManager, persistenceStorage);
  }

  @Override
  public UserConnection get() {
    // The five providers are called left to right. Because both dispatcher providers have the same
    // type, the order of the second and third calls matters for correctness just as it does in
    // newInstance.
    return newInstance(networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get(), persistenceStorageProvider.get());
  }
}
