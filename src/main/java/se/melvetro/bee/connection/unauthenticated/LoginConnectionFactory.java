/*
 * Supplies LoginConnection objects for injection from five providers. Unlike the other connection
 * factories, its parameter order puts the io and main dispatchers first, then NetworkConnection,
 * LogoutManager and PersistenceStorage. The constructor only stores the providers. get() resolves
 * all of them on each call and passes the values to newInstance in that order. Nothing is kept
 * between calls, so each get() returns a new LoginConnection.
 */
package se.melvetro.bee.connection.unauthenticated;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

public final class LoginConnectionFactory implements Factory<LoginConnection> {
  /**
   * The fields follow the LoginConnection parameter order, with the dispatchers ahead of the
   * network connection.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<PersistenceStorage> persistenceStorageProvider;

  /**
   * Saves the providers without resolving them; the argument order differs from the other
   * factories, so positional callers must follow this signature.
   */
  public LoginConnectionFactory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<NetworkConnection> networkConnectionProvider,
      Provider<LogoutManager> logoutManagerProvider, Provider<PersistenceStorage> persistenceStorageProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  /**
   * Static creator taking the providers in the same dispatcher-first order as the constructor.
   */
  public static LoginConnectionFactory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<NetworkConnection> networkConnectionProvider,
      Provider<LogoutManager> logoutManagerProvider, Provider<PersistenceStorage> persistenceStorageProvider) {
    return new LoginConnectionFactory(ioDispatcherProvider, mainDispatcherProvider, networkConnectionProvider, logoutManagerProvider, persistenceStorageProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type CoroutineDispatcher, so swapping them compiles silently. Keep the
   * order of LoginConnection's constructor: io, main, network connection, logout manager, storage.
   */
  public static LoginConnection newInstance(CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      NetworkConnection networkConnection, LogoutManager logoutManager,
      PersistenceStorage persistenceStorage) {
    return new LoginConnection(ioDispatcher, mainDispatcher, networkConnection, logoutManager, persistenceStorage);
  }

  @Override
  public LoginConnection get() {
    // The providers are called in field order: io, main, network connection, logout manager,
    // storage. Swapping the first two calls would still compile.
    return newInstance(ioDispatcherProvider.get(), mainDispatcherProvider.get(), networkConnectionProvider.get(), logoutManagerProvider.get(), persistenceStorageProvider.get());
  }
}
