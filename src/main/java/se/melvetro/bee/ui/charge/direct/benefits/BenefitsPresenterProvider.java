/*
 * Adapts BenefitsModule to DirectPaymentBenefitsPresenterFactory; newProvider wraps one adapter in
 * an InstanceFactory, and each create() returns a new benefits presenter built by the module.
 */
package se.melvetro.bee.ui.charge.direct.benefits;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class BenefitsPresenterProvider implements DirectPaymentBenefitsPresenterFactory {
  private final BenefitsModule factory;

  BenefitsPresenterProvider(BenefitsModule factory) {
    this.factory = factory;
  }

  public static Provider<DirectPaymentBenefitsPresenterFactory> newProvider(
      BenefitsModule factory) {
    return InstanceFactory.create(new BenefitsPresenterProvider(factory));
  }

  @Override
  public DirectPaymentBenefitsPresenter create() {
    return factory.createBenefits();
  }
}
