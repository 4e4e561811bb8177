/*
 * Wires a LogoutManager (kept as navigationUtil), a PersistenceStorage and a UserConnection into
 * an EditProfileViewController by assigning its fields. Each method touches one field only, so
 * order does not matter. A null argument leaves that field null.
 */
package se.melvetro.bee.ui.profile.edit;

import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.util.LogoutManager;

public final class EditProfileViewInjector {
  public static void injectHelper(EditProfileViewController instance,
      LogoutManager navigationUtil) {
    instance.navigationUtil = navigationUtil;
  }

  public static void injectStorage(EditProfileViewController instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }

  public static void injectSessionRepository(EditProfileViewController instance,
      UserConnection userConnection) {
    instance.userConnection = userConnection;
  }
}
