/*
 * Static setters that write the charging session and the direct-payment presenter factory straight
 * into a DirectPaymentViewController's fields.
 */
package se.melvetro.bee.ui.charge.direct;

public final class DirectPaymentViewControllerInjector {
  public static void injectSession(DirectPaymentViewController controller,
      DirectChargingSessionRepository session) {
    // Assigned as given, with no null check.
    controller.directChargingSessionRepository = session;
  }

  public static void injectPresenter(DirectPaymentViewController controller,
      DirectPaymentPresenterFactory presenterFactory) {
    controller.directPaymentPresenterFactory = presenterFactory;
  }
}
