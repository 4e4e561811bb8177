package se.melvetro.bee.connection.unauthenticated;

import android.content.Context;

import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

/**
 * Unlike the authenticated factories, this one also takes a Context, and it must be first. get()
 * builds a new LocationConnection on every call from all six sources.
 */
public final class LocationConnectionFactory implements h.a.b<LocationConnection> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<NetworkConnection> networkConnectionProvider;

  private final j.a.a<d0> ioDispatcherProvider;

  private final j.a.a<d0> mainDispatcherProvider;

  private final j.a.a<LogoutManager> logoutManagerProvider;

  private final j.a.a<PersistenceStorage> persistenceStorageProvider;

  public LocationConnectionFactory(j.a.a<Context> contextProvider,
      j.a.a<NetworkConnection> networkConnectionProvider, j.a.a<d0> ioDispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<LogoutManager> logoutManagerProvider,
      j.a.a<PersistenceStorage> persistenceStorageProvider) {
    this.contextProvider = contextProvider;
    this.networkConnectionProvider = networkConnectionProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.logoutManagerProvider = logoutManagerProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  public static LocationConnectionFactory create(j.a.a<Context> contextProvider,
      j.a.a<NetworkConnection> networkConnectionProvider, j.a.a<d0> ioDispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<LogoutManager> logoutManagerProvider,
      j.a.a<PersistenceStorage> persistenceStorageProvider) {
    return new LocationConnectionFactory(contextProvider, networkConnectionProvider, ioDispatcherProvider, mainDispatcherProvider, logoutManagerProvider, persistenceStorageProvider);
  }

  /**
   * ioDispatcher and mainDispatcher share type d0, so the compiler does not check their order. It
   * must match LocationConnection's constructor: context, network connection, io, main, logout
   * manager, storage.
   */
  public static LocationConnection newInstance(Context context,
      NetworkConnection networkConnection, d0 ioDispatcher, d0 mainDispatcher,
      LogoutManager logoutManager, PersistenceStorage persistenceStorage) {
    return new LocationConnection(context, networkConnection, ioDispatcher, mainDispatcher, logoutManager, persistenceStorage);
  }

  @Override
  public LocationConnection get() {
    return newInstance(contextProvider.get(), networkConnectionProvider.get(), ioDispatcherProvider.get(), mainDispatcherProvider.get(), logoutManagerProvider.get(), persistenceStorageProvider.get());
  }
}
