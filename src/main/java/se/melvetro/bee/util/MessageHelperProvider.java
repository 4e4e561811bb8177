/*
 * A Dagger Factory that produces LogoutManager objects, each built from a PersistenceStorage taken
 * from the injected Provider.
 */
package se.melvetro.bee.util;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.melvetro.bee.storage.PersistenceStorage;

public final class MessageHelperProvider implements Factory<LogoutManager> {
  private final Provider<PersistenceStorage> persistenceStorageProvider;

  public MessageHelperProvider(Provider<PersistenceStorage> persistenceStorageProvider) {
    this.persistenceStorageProvider = persistenceStorageProvider;
  }

  @Override
  public LogoutManager get() {
    return createMessageHelper(persistenceStorageProvider.get());
  }

  public static MessageHelperProvider of(
      Provider<PersistenceStorage> persistenceStorageProvider) {
    return new MessageHelperProvider(persistenceStorageProvider);
  }

  /**
   * Lets code that already has a PersistenceStorage build a LogoutManager without going through a
   * Provider.
   */
  public static LogoutManager createMessageHelper(
      PersistenceStorage persistenceStorage) {
    return new LogoutManager(persistenceStorage);
  }
}
