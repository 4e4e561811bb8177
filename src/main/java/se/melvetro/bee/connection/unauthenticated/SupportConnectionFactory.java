/*
 * Supplies SupportConnection objects for injection, using an Android Context, a NetworkConnection,
 * io and main dispatchers and a LogoutManager. No PersistenceStorage is involved. The five
 * providers are stored unresolved. Each get() asks all of them once and passes the values to
 * newInstance, which calls the SupportConnection constructor in the same order. A new
 * SupportConnection is built on every get(), since nothing is stored.
 */
package se.melvetro.bee.connection.unauthenticated;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.util.LogoutManager;

/**
 * It shares the Context-first layout of the location factory but leaves out PersistenceStorage.
 */
public final class SupportConnectionFactory implements Factory<SupportConnection> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  /**
   * Only assigns the providers; none is called before get().
   */
  public SupportConnectionFactory(Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<LogoutManager> logoutManagerProvider) {
    this.contextProvider = contextProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
  }

  /**
   * Static creator with the constructor's five providers, in the same order.
   */
  public static SupportConnectionFactory create(Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<LogoutManager> logoutManagerProvider) {
    return new SupportConnectionFactory(contextProvider, networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type CoroutineDispatcher, so a swap compiles unnoticed. The order must
   * follow SupportConnection's constructor: context, network connection, io, main, logout manager.
   */
  public static SupportConnection newInstance(Context context,
      NetworkConnection networkConnection, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      LogoutManager logoutManager) {
    return new SupportConnection(context, networkConnection, ioDispatcher, mainDispatcher, logoutManager);
  }

  @Override
  public SupportConnection get() {
    // All five providers are resolved on each call, from the Context first to the logout manager
    // last.
    return newInstance(contextProvider.get(), networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get());
  }
}
