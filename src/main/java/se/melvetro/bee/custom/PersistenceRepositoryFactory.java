package se.melvetro.bee.custom;

import android.content.Context;

import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;

/**
 * Despite its name, this factory builds AppEphemeralKeyProvider instances. It stores only
 * providers, so nothing is resolved until get() runs.
 */
public final class PersistenceRepositoryFactory implements h.a.b<AppEphemeralKeyProvider> {
  private final j.a.a<Context> contextProvider;

  private final j.a.a<d0> ioDispatcherProvider;

  private final j.a.a<d0> defaultDispatcherProvider;

  private final j.a.a<UserConnection> configSourceProvider;

  private final j.a.a<PersistenceStorage> persistenceStorageProvider;

  public PersistenceRepositoryFactory(j.a.a<Context> contextProvider,
      j.a.a<d0> ioDispatcherProvider, j.a.a<d0> defaultDispatcherProvider,
      j.a.a<UserConnection> configSourceProvider,
      j.a.a<PersistenceStorage> persistenceStorageProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.configSourceProvider = configSourceProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  public static PersistenceRepositoryFactory create(j.a.a<Context> contextProvider,
      j.a.a<d0> ioDispatcherProvider, j.a.a<d0> defaultDispatcherProvider,
      j.a.a<UserConnection> configSourceProvider,
      j.a.a<PersistenceStorage> persistenceStorageProvider) {
    return new PersistenceRepositoryFactory(contextProvider, ioDispatcherProvider,
        defaultDispatcherProvider, configSourceProvider, persistenceStorageProvider);
  }

  public static AppEphemeralKeyProvider newInstance(Context context, d0 ioDispatcher,
      d0 defaultDispatcher, UserConnection configSource, PersistenceStorage persistenceStorage) {
    // Both dispatchers have type d0, so swapping ioDispatcher and defaultDispatcher would still
    // compile. Keep their order matching the constructor.
    return new AppEphemeralKeyProvider(context, ioDispatcher, defaultDispatcher, configSource, persistenceStorage);
  }

  @Override
  public AppEphemeralKeyProvider get() {
    // Each call asks every provider again and builds a new AppEphemeralKeyProvider. This factory
    // caches nothing itself.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), configSourceProvider.get(), persistenceStorageProvider.get());
  }
}
