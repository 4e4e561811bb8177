/*
 * Sets the charging session on a ChargeActivity by writing its directChargingSessionRepository
 * field directly, with no check.
 */
package se.melvetro.bee.ui.charge;

import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

public final class ChargeActivityInjector {
  public static void injectSession(ChargeActivity activity,
      DirectChargingSessionRepository session) {
    activity.directChargingSessionRepository = session;
  }
}
