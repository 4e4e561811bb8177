/*
 * Sets three fields of a MessagesViewController: a LogoutManager as navigationUtil, an AndroidX
 * NotificationManagerCompat and a NotificationRepository. Each assignment is independent and
 * unchecked, and a repeated call replaces the earlier value.
 */
package se.melvetro.bee.ui.profile.messages;

import androidx.core.app.NotificationManagerCompat;

import se.melvetro.bee.storage.database.notification.NotificationRepository;
import se.melvetro.bee.util.LogoutManager;

public final class MessagesViewInjector {
  public static void injectHelper(MessagesViewController instance,
      LogoutManager navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  /**
   * The NotificationManagerCompat is handed in ready-made, just like the repository and the
   * LogoutManager.
   */
  public static void injectNotificationHelper(MessagesViewController instance,
      NotificationManagerCompat notificationManagerCompat) {
    instance.notificationManagerCompat = notificationManagerCompat;
  }

  public static void injectMessageDao(MessagesViewController instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }
}
