/*
 * Static helper that stores a PersistenceStorage into a HomeActivity's persistenceStorage field.
 */
package se.melvetro.bee.ui.home;

import se.melvetro.bee.storage.PersistenceStorage;

public final class HomeActivityInjector {
  public static void setPersistenceStorage(HomeActivity instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }
}
