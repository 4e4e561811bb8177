/*
 * A dependency-injection factory that builds a NetworkConnection from four providers: two
 * coroutine dispatchers, a LogoutManager and PersistenceStorage. The constructor only stores the
 * providers. Each get() then asks every provider once, in constructor order, and passes the
 * results to newInstance. Nothing is cached here, so each get() call constructs a new
 * NetworkConnection.
 */
package se.melvetro.bee.connection;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

public final class SynchronizerFactory implements Factory<NetworkConnection> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<LogoutManager> loggerProvider;

  private final Provider<PersistenceStorage> storageProvider;

  /**
   * Keeps the providers without calling them, so no dependency is resolved until get().
   */
  public SynchronizerFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<LogoutManager> loggerProvider,
      Provider<PersistenceStorage> storageProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Static entry point equivalent to the constructor; the same four providers, in the same order,
   * are required.
   */
  public static SynchronizerFactory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider, Provider<LogoutManager> loggerProvider,
      Provider<PersistenceStorage> storageProvider) {
    return new SynchronizerFactory(dispatcherProvider, mainDispatcherProvider, loggerProvider, storageProvider);
  }

  /**
   * dispatcher and mainDispatcher share type CoroutineDispatcher, so swapping them still compiles. The order must
   * match NetworkConnection's constructor.
   */
  public static NetworkConnection newInstance(CoroutineDispatcher dispatcher, CoroutineDispatcher mainDispatcher,
      LogoutManager logger, PersistenceStorage storage) {
    return new NetworkConnection(dispatcher, mainDispatcher, logger, storage);
  }

  @Override
  public NetworkConnection get() {
    // The providers are called left to right, in the argument order that newInstance documents.
    return newInstance(dispatcherProvider.get(), mainDispatcherProvider.get(), loggerProvider.get(), storageProvider.get());
  }
}
