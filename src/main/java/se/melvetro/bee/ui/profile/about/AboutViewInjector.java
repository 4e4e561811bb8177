/*
 * Sets the storage and support-connection fields of an AboutViewController by direct assignment.
 * The two calls can run in any order and accept null without checks.
 */
package se.melvetro.bee.ui.profile.about;

import se.melvetro.bee.connection.unauthenticated.SupportConnection;
import se.melvetro.bee.storage.PersistenceStorage;

public final class AboutViewInjector {
  public static void injectStorage(AboutViewController instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }

  public static void injectAboutService(AboutViewController instance,
      SupportConnection supportService) {
    instance.supportService = supportService;
  }
}
