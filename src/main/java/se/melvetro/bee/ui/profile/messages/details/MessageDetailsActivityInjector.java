/*
 * Sets the single PersistenceStorage field of a MessageDetailsActivity by direct assignment, with
 * no null check. A second call replaces the first value.
 */
package se.melvetro.bee.ui.profile.messages.details;

import se.melvetro.bee.storage.PersistenceStorage;

public final class MessageDetailsActivityInjector {
  public static void injectStorage(MessageDetailsActivity instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }
}
