/*
 * Static helper that puts a PersistenceStorage into a LoginActivity's persistenceStorage field.
 */
package se.melvetro.bee.ui.login;

import se.melvetro.bee.storage.PersistenceStorage;

public final class LoginActivityInjector {
  public static void setPersistenceStorage(LoginActivity instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }
}
