/*
 * Assigns four collaborators into a HistoryViewController's fields: storage, a duration formatter,
 * a transaction connection and a user connection. Each static method sets one field, so they can
 * run in any order. Nothing is validated.
 */
package se.melvetro.bee.ui.profile.history;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.DurationFormatter;

public final class HistoryViewInjector {
  public static void injectStorage(HistoryViewController instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }

  /**
   * The DurationFormatter is stored under the field name timeFormatUtil.
   */
  public static void injectHistoryHelper(HistoryViewController instance,
      DurationFormatter timeFormatUtil) {
    instance.timeFormatUtil = timeFormatUtil;
  }

  /**
   * The TransactionConnection goes into its own field, separate from the UserConnection set below,
   * so the controller holds both.
   */
  public static void injectHistoryRepository(HistoryViewController instance,
      TransactionConnection transactionConnection) {
    instance.transactionConnection = transactionConnection;
  }

  public static void injectSessionRepository(HistoryViewController instance,
      UserConnection userConnection) {
    instance.userConnection = userConnection;
  }
}
