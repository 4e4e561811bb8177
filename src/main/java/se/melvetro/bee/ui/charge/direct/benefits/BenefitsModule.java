/*
 * Creates DirectPaymentBenefitsPresenter instances with no dependencies; the instance method and
 * the static one both return a new presenter per call.
 */
package se.melvetro.bee.ui.charge.direct.benefits;

public final class BenefitsModule {
  public static BenefitsModule newModule() {
    return new BenefitsModule();
  }

  public static DirectPaymentBenefitsPresenter newBenefits() {
    return new DirectPaymentBenefitsPresenter();
  }

  public DirectPaymentBenefitsPresenter createBenefits() {
    return newBenefits();
  }
}
