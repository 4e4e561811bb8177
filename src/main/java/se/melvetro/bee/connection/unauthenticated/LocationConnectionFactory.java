/*
 * Supplies LocationConnection objects for injection, combining an Android Context with the shared
 * connection dependencies: NetworkConnection, io and main dispatchers, LogoutManager and
 * PersistenceStorage. The six providers are stored unresolved. get() asks each of them once per
 * call and forwards the results to newInstance, which maps them one to one onto the
 * LocationConnection constructor. Nothing is cached, so repeated get() calls build separate
 * LocationConnection objects.
 */
package se.melvetro.bee.connection.unauthenticated;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

/**
 * This is the only factory here, besides the support one, that needs a Context, and the only one
 * of the two that also takes PersistenceStorage.
 */
public final class LocationConnectionFactory implements Factory<LocationConnection> {
  /**
   * The Context comes from its own provider, so which Context is supplied is decided by the
   * injection graph, not here.
   */
  private final Provider<Context> contextProvider;

  private final Provider<NetworkConnection> networkConnectionProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<LogoutManager> logoutManagerProvider;

  private final Provider<PersistenceStorage> persistenceStorageProvider;

  /**
   * Stores all six providers without calling any of them.
   */
  public LocationConnectionFactory(Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<LogoutManager> logoutManagerProvider,
      Provider<PersistenceStorage> persistenceStorageProvider) {
    this.contextProvider = contextProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  /**
   * Static creator with the same six providers, in the same order as the constructor.
   */
  public static LocationConnectionFactory create(Provider<Context> contextProvider,
      Provider<NetworkConnection> networkConnectionProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<LogoutManager> logoutManagerProvider,
      Provider<PersistenceStorage> persistenceStorageProvider) {
    return new LocationConnectionFactory(contextProvider, networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider, persistenceStorageProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type CoroutineDispatcher, so the compiler does not check their order. It
   * must match LocationConnection's constructor: context, network connection, io, main, logout
   * manager, storage.
   */
  public static LocationConnection newInstance(Context context,
      NetworkConnection networkConnection, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      LogoutManager logoutManager, PersistenceStorage persistenceStorage) {
    return new LocationConnection(context, networkConnection, ioDispatcher, mainDispatcher, logoutManager, persistenceStorage);
  }

  @Override
  public LocationConnection get() {
    // Every call resolves all six providers, in the order of the newInstance parameters, including
    // a fresh request for the Context.
    return newInstance(contextProvider.get(), networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get(), persistenceStorageProvider.get());
  }
}
