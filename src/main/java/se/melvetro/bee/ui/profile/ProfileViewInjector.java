/*
 * Fills six dependency fields of a ProfileViewController by plain field assignment, with one
 * static method per field, so a caller can wire a controller that already exists. The methods do
 * not depend on each other, so no call order is needed. None of them checks for null, and calling
 * one again overwrites the earlier value. Because the assignments come from outside the class,
 * those fields cannot be private in ProfileViewController.
 */
package se.melvetro.bee.ui.profile;

import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.custom.BeeEphemeralKeyProvider;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.storage.database.invoice.InvoicesRepository;
import se.melvetro.bee.storage.database.notification.NotificationRepository;
import se.melvetro.bee.util.LogoutManager;

public final class ProfileViewInjector {
  public static void injectProfileModel(ProfileViewController instance,
      BeeEphemeralKeyProvider ephemeralKeyProvider) {
    instance.beeEphemeralKeyProvider = ephemeralKeyProvider;
  }

  public static void injectInvoiceDao(ProfileViewController instance,
      InvoicesRepository invoicesRepository) {
    instance.invoicesRepository = invoicesRepository;
  }

  /**
   * The LogoutManager argument is stored in the field named navigationUtil.
   */
  public static void injectHelper(ProfileViewController instance, LogoutManager logoutManager) {
    instance.navigationUtil = logoutManager;
  }

  public static void injectMessageDao(ProfileViewController instance,
      NotificationRepository notificationRepository) {
    instance.notificationRepository = notificationRepository;
  }

  public static void injectStorage(ProfileViewController instance, PersistenceStorage storage) {
    instance.persistenceStorage = storage;
  }

  public static void injectSessionRepository(ProfileViewController instance,
      UserConnection userConnection) {
    instance.userConnection = userConnection;
  }
}
