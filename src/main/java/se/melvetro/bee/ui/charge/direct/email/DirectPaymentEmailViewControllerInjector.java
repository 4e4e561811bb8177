package se.melvetro.bee.ui.charge.direct.email;

import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

/**
 * The session goes into the controller field named directChargingSessionRepository. All three setters write fields
 * directly with no null check.
 */
public final class DirectPaymentEmailViewControllerInjector {
  public static void injectSession(DirectPaymentEmailViewController controller,
      DirectChargingSessionRepository session) {
    controller.directChargingSessionRepository = session;
  }

  public static void injectPresenter(DirectPaymentEmailViewController controller,
      DirectPaymentEmailPresenterFactory presenterFactory) {
    controller.directPaymentEmailAfterPresenterFactory = presenterFactory;
  }

  public static void injectStorage(DirectPaymentEmailViewController controller,
      PersistenceStorage storage) {
    controller.persistenceStorage = storage;
  }
}
