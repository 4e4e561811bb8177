package se.melvetro.bee.ui.charge.direct;

public final class DirectPaymentViewControllerInjector {
  /**
   * Both methods assign controller fields directly and accept null without checking.
   */
  public static void injectSession(DirectPaymentViewController controller,
      DirectChargingSessionRepository session) {
    controller.chargingSessionRepository = session;
  }

  public static void injectPresenter(DirectPaymentViewController controller,
      DirectPaymentPresenterFactory presenterFactory) {
    controller.presenterFactory = presenterFactory;
  }
}
