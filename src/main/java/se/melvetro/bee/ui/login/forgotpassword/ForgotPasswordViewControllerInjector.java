/*
 * Static helper that stores the given LoginConnection in a ForgotPasswordViewController's
 * loginConnection field.
 */
package se.melvetro.bee.ui.login.forgotpassword;

import se.melvetro.bee.connection.unauthenticated.LoginConnection;

public final class ForgotPasswordViewControllerInjector {
  public static void setLoginSource(ForgotPasswordViewController instance,
      LoginConnection loginSource) {
    instance.loginConnection = loginSource;
  }
}
