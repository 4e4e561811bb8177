package se.melvetro.bee.ui.login.register;

import se.melvetro.bee.connection.unauthenticated.LoginConnection;

/**
 * setScope and setOtherScope both take CoroutineDispatcher. Passing the dispatchers to the wrong setter still
 * compiles.
 */
public final class RegisterViewControllerInjector {
  public static void setScope(RegisterViewController instance,
      kotlinx.coroutines.CoroutineDispatcher ioDispatcher) {
    instance.ioDispatcher = ioDispatcher;
  }

  public static void setLoginSource(RegisterViewController instance,
      LoginConnection loginSource) {
    instance.loginConnection = loginSource;
  }

  public static void setOtherScope(RegisterViewController instance,
      kotlinx.coroutines.CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
