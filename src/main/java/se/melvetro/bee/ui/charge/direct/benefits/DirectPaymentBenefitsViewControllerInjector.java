/*
 * Static setters that write the benefits presenter factory and the persistence storage straight
 * into a DirectPaymentBenefitsViewController's fields, with no checks.
 */
package se.melvetro.bee.ui.charge.direct.benefits;

import se.melvetro.bee.storage.PersistenceStorage;

public final class DirectPaymentBenefitsViewControllerInjector {
  public static void injectPresenter(DirectPaymentBenefitsViewController controller,
      DirectPaymentBenefitsPresenterFactory presenterFactory) {
    controller.directPaymentBenefitsPresenterFactory = presenterFactory;
  }

  public static void injectStorage(DirectPaymentBenefitsViewController controller,
      PersistenceStorage storage) {
    controller.persistenceStorage = storage;
  }
}
