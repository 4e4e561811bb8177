/*
 * Supplies TransactionConnection instances for injection. It holds providers for a
 * NetworkConnection, an io dispatcher, a main dispatcher and a LogoutManager. get() resolves all
 * four on every call and forwards them to newInstance, which calls the TransactionConnection
 * constructor directly. No instance is kept between calls, so each get() yields a new connection.
 */
package se.melvetro.bee.connection.authenticated;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.util.LogoutManager;

/**
 * Unlike the NetworkConnection factory, this one takes no PersistenceStorage; the network
 * connection itself is one of the injected values.
 */
public final class TransactionConnectionFactory implements Factory<TransactionConnection> {
  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  /**
   * Only stores the providers; nothing is requested from them here.
   */
  public TransactionConnectionFactory(Provider<NetworkConnection> networkConnectionProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<LogoutManager> logoutManagerProvider) {
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  /**
   * Same arguments, in the same order, as the constructor; it just returns a new factory.
   */
  public static TransactionConnectionFactory create(
      Provider<NetworkConnection> networkConnectionProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<LogoutManager> logoutManagerProvider) {
    return new TransactionConnectionFactory(networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type CoroutineDispatcher, so the compiler will not catch a swap. Argument
   * order must follow TransactionConnection's constructor: network connection first, logout
   * manager last.
   */
  public static TransactionConnection newInstance(NetworkConnection networkConnection,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher, LogoutManager logoutManager) {
    return new TransactionConnection(networkConnection, ioDispatcher, mainDispatcher, logoutManager);
  }

  @Override
  public TransactionConnection get() {
    // Each provider is asked anew per call. Whether the NetworkConnection is shared depends on
    // what that provider returns.
    return newInstance(networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get());
  }
}
