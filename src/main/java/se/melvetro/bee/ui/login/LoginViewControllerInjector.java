/*
 * Static helpers that set a LoginViewController's loginConnection and persistenceStorage fields;
 * the two setters are independent and may be called in either order.
 */
package se.melvetro.bee.ui.login;

import se.melvetro.bee.connection.unauthenticated.LoginConnection;
import se.melvetro.bee.storage.PersistenceStorage;

public final class LoginViewControllerInjector {
  public static void setLoginSource(LoginViewController instance,
      LoginConnection loginSource) {
    instance.loginConnection = loginSource;
  }

  public static void setStorage(LoginViewController instance,
      PersistenceStorage storage) {
    instance.persistenceStorage = storage;
  }
}
