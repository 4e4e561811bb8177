/*
 * Static setters that each write one dependency straight into a ChargeViewController field: the
 * charging presenter factory, the shared charging session, the direct-payment presenter factory
 * and the persistence storage. Each setter only assigns, so the controller sees null until its
 * setter has run.
 */
package se.melvetro.bee.ui.charge.charging;

import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;
import se.melvetro.bee.ui.charge.direct.presenter.PresenterFactory;

public final class ChargeViewControllerInjector {
  public static void injectPresenterFactory(ChargeViewController controller,
      ChargingPresenterFactory presenterFactory) {
    controller.chargingPresenterFactory = presenterFactory;
  }

  public static void injectPaymentSession(ChargeViewController controller,
      DirectChargingSessionRepository session) {
    controller.directChargingSessionRepository = session;
  }

  /**
   * The PresenterFactory goes into directPaymentChargingPresenterFactory; the separate
   * chargingPresenterFactory field is set only by injectPresenterFactory.
   */
  public static void injectProvider(ChargeViewController controller, PresenterFactory factory) {
    controller.directPaymentChargingPresenterFactory = factory;
  }

  public static void injectStorage(ChargeViewController controller, PersistenceStorage storage) {
    controller.persistenceStorage = storage;
  }
}
