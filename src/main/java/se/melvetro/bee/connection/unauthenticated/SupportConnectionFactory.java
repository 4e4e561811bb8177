package se.melvetro.bee.connection.unauthenticated;

import android.content.Context;

import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.util.LogoutManager;

/**
 * Takes a Context but no PersistenceStorage, unlike LocationConnectionFactory. get() builds a new
 * SupportConnection on every call.
 */
public final class SupportConnectionFactory implements h.a.b<SupportConnection> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<NetworkConnection> networkConnectionProvider;

  private final j.a.a<d0> ioDispatcherProvider;

  private final j.a.a<d0> mainDispatcherProvider;

  private final j.a.a<LogoutManager> logoutManagerProvider;

  public SupportConnectionFactory(j.a.a<Context> contextProvider,
      j.a.a<NetworkConnection> networkConnectionProvider, j.a.a<d0> ioDispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<LogoutManager> logoutManagerProvider) {
    this.contextProvider = contextProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  public static SupportConnectionFactory create(j.a.a<Context> contextProvider,
      j.a.a<NetworkConnection> networkConnectionProvider, j.a.a<d0> ioDispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<LogoutManager> logoutManagerProvider) {
    return new SupportConnectionFactory(contextProvider, networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type d0, so a swap compiles unnoticed. The order must
   * follow SupportConnection's constructor: context, network connection, io, main, logout manager.
   */
  public static SupportConnection newInstance(Context context,
      NetworkConnection networkConnection, d0 ioDispatcher, d0 mainDispatcher,
      LogoutManager logoutManager) {
    return new SupportConnection(context, networkConnection, ioDispatcher, mainDispatcher, logoutManager);
  }

  @Override
  public SupportConnection get() {
    return newInstance(contextProvider.get(), networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get());
  }
}
