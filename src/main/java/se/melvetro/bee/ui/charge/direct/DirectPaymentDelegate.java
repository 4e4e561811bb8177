/*
 * Adapts DirectPaymentInteractorFactory to DirectPaymentPresenterFactory: newProvider wraps one
 * delegate in an InstanceFactory, and each createPresenter call passes the caller's UI scope and
 * charging session through to build a new DirectPaymentPresenter.
 */
package se.melvetro.bee.ui.charge.direct;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class DirectPaymentDelegate implements DirectPaymentPresenterFactory {
  private final DirectPaymentInteractorFactory interactor;

  DirectPaymentDelegate(DirectPaymentInteractorFactory interactor) {
    this.interactor = interactor;
  }

  public static Provider<DirectPaymentPresenterFactory> newProvider(
      DirectPaymentInteractorFactory interactor) {
    return InstanceFactory.create(new DirectPaymentDelegate(interactor));
  }

  @Override
  public DirectPaymentPresenter createPresenter(CoroutineScope uiScope,
      DirectChargingSessionRepository repository) {
    // Arguments keep their order, scope first and session second.
    return interactor.createInteractor(uiScope, repository);
  }
}
