/*
 * Assigns a LogoutManager (as navigationUtil), a NotificationRepository and a PersistenceStorage
 * into a MessageDetailsViewController. The three static methods write separate fields, so they may
 * be called in any order. Null values are stored as given.
 */
package se.melvetro.bee.ui.profile.messages.details;

import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.storage.database.notification.NotificationRepository;
import se.melvetro.bee.util.LogoutManager;

public final class MessageDetailsViewInjector {
  public static void injectHelper(MessageDetailsViewController instance,
      LogoutManager navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  public static void injectMessageDao(MessageDetailsViewController instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectStorage(MessageDetailsViewController instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }
}
