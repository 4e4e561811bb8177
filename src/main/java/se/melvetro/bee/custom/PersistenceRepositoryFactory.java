package se.melvetro.bee.custom;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;

/**
 * Despite its name, this factory builds BeeEphemeralKeyProvider instances. It stores only
 * providers, so nothing is resolved until get() runs.
 */
public final class PersistenceRepositoryFactory implements Factory<BeeEphemeralKeyProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  private final Provider<UserConnection> configSourceProvider;

  private final Provider<PersistenceStorage> persistenceStorageProvider;

  public PersistenceRepositoryFactory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<UserConnection> configSourceProvider,
      Provider<PersistenceStorage> persistenceStorageProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
    this.configSourceProvider = configSourceProvider;
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  public static PersistenceRepositoryFactory create(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<CoroutineDispatcher> defaultDispatcherProvider,
      Provider<UserConnection> configSourceProvider,
      Provider<PersistenceStorage> persistenceStorageProvider) {
    return new PersistenceRepositoryFactory(contextProvider, ioDispatcherProvider,
        defaultDispatcherProvider, configSourceProvider, persistenceStorageProvider);
  }

  public static BeeEphemeralKeyProvider newInstance(Context context, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher defaultDispatcher, UserConnection configSource, PersistenceStorage persistenceStorage) {
    // Both dispatchers have type CoroutineDispatcher, so swapping ioDispatcher and defaultDispatcher would still
    // compile. Keep their order matching the constructor.
    return new BeeEphemeralKeyProvider(context, ioDispatcher, defaultDispatcher, configSource, persistenceStorage);
  }

  @Override
  public BeeEphemeralKeyProvider get() {
    // Each call asks every provider again and builds a new BeeEphemeralKeyProvider. This factory
    // caches nothing itself.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get(), configSourceProvider.get(), persistenceStorageProvider.get());
  }
}
