package se.melvetro.bee.connection.authenticated;

import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.util.LogoutManager;

/**
 * get() reads each held source once per call and builds a new TransactionConnection every time. No
 * instance is cached here.
 */
public final class TransactionConnectionFactory implements h.a.b<TransactionConnection> {
  private final j.a.a<NetworkConnection> networkConnectionProvider;

  private final j.a.a<d0> ioDispatcherProvider;

  private final j.a.a<d0> mainDispatcherProvider;

  private final j.a.a<LogoutManager> logoutManagerProvider;

  public TransactionConnectionFactory(j.a.a<NetworkConnection> networkConnectionProvider,
      j.a.a<d0> ioDispatcherProvider, j.a.a<d0> mainDispatcherProvider,
      j.a.a<LogoutManager> logoutManagerProvider) {
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static TransactionConnectionFactory create(
      j.a.a<NetworkConnection> networkConnectionProvider, j.a.a<d0> ioDispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<LogoutManager> logoutManagerProvider) {
    return new TransactionConnectionFactory(networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type d0, so the compiler will not catch a swap. Argument
   * order must follow TransactionConnection's constructor: network connection first, logout
   * manager last.
   */
  public static TransactionConnection newInstance(NetworkConnection networkConnection,
      d0 ioDispatcher, d0 mainDispatcher, LogoutManager logoutManager) {
    return new TransactionConnection(networkConnection, ioDispatcher, mainDispatcher, logoutManager);
  }

  @Override
  public TransactionConnection get() {
    return newInstance(networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get());
  }
}
