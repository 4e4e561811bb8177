package se.melvetro.bee.connection;

import kotlinx.coroutines.d0;

import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

/**
 * Despite the class name, this produces NetworkConnection. No instance is kept, so every get()
 * builds a new one.
 */
public final class SynchronizerFactory implements h.a.b<NetworkConnection> {
  private final j.a.a<d0> dispatcherProvider;

  private final j.a.a<d0> mainDispatcherProvider;

  /**
   * Named logger, but it holds a LogoutManager.
   */
  private final j.a.a<LogoutManager> loggerProvider;

  private final j.a.a<PersistenceStorage> storageProvider;

  public SynchronizerFactory(j.a.a<d0> dispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<LogoutManager> loggerProvider,
      j.a.a<PersistenceStorage> storageProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.loggerProvider = loggerProvider;
    this.storageProvider = storageProvider;
  }

  public static SynchronizerFactory create(j.a.a<d0> dispatcherProvider,
      j.a.a<d0> mainDispatcherProvider, j.a.a<LogoutManager> loggerProvider,
      j.a.a<PersistenceStorage> storageProvider) {
    return new SynchronizerFactory(dispatcherProvider, mainDispatcherProvider, loggerProvider, storageProvider);
  }

  /**
   * dispatcher and mainDispatcher share type d0, so swapping them still compiles. The order must
   * match NetworkConnection's constructor.
   */
  public static NetworkConnection newInstance(d0 dispatcher, d0 mainDispatcher,
      LogoutManager logger, PersistenceStorage storage) {
    return new NetworkConnection(dispatcher, mainDispatcher, logger, storage);
  }

  @Override
  public NetworkConnection get() {
    return newInstance(dispatcherProvider.get(), mainDispatcherProvider.get(), loggerProvider.get(), storageProvider.get());
  }
}
