package se.melvetro.bee.firebase.cloud;

import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.storage.database.notification.NotificationRepository;

/**
 * Assigns the fields directly, so NotificationService must keep notificationRepository and
 * persistenceStorage visible to this package.
 */
public final class NotificationServiceInjector {
  public static void injectDatabase(NotificationService instance, NotificationRepository database) {
    instance.notificationRepository = database;
  }

  public static void injectStorage(NotificationService instance, PersistenceStorage storage) {
    instance.persistenceStorage = storage;
  }
}
