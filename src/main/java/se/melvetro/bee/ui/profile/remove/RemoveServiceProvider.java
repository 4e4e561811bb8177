/*
 * Builds RemovePresenterImpl objects, each constructed around a LoginConnection. The connection
 * comes either from a Provider held by the instance or from a caller that passes it directly to
 * the static method.
 */
package se.melvetro.bee.ui.profile.remove;

import javax.inject.Provider;

import se.melvetro.bee.connection.unauthenticated.LoginConnection;

public final class RemoveServiceProvider {
  private final Provider<LoginConnection> loginConnectionProvider;

  public RemoveServiceProvider(Provider<LoginConnection> loginServiceProvider) {
    this.loginConnectionProvider = loginServiceProvider;
  }

  public static RemoveServiceProvider of(
      Provider<LoginConnection> loginServiceProvider) {
    return new RemoveServiceProvider(loginServiceProvider);
  }

  /**
   * Static, so code that already holds a LoginConnection can build a presenter without creating
   * this class.
   */
  public static RemovePresenterImpl createRemoveHelper(LoginConnection loginService) {
    return new RemovePresenterImpl(loginService);
  }

  public RemovePresenterImpl getRemoveHelper() {
    // The Provider is queried on each call rather than in the constructor, so a LoginConnection is
    // fetched only when a presenter is requested, and every call returns a new presenter.
    return createRemoveHelper(loginConnectionProvider.get());
  }
}
