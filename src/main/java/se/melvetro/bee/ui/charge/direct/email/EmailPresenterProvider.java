/*
 * Adapts EmailInteractorFactory to DirectPaymentEmailPresenterFactory; newProvider wraps one
 * adapter in an InstanceFactory whose get() returns it each time, and createPresenter forwards the
 * scope and session to build a new email presenter.
 */
package se.melvetro.bee.ui.charge.direct.email;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

public final class EmailPresenterProvider implements DirectPaymentEmailPresenterFactory {
  private final EmailInteractorFactory interactor;

  EmailPresenterProvider(EmailInteractorFactory interactor) {
    this.interactor = interactor;
  }

  public static Provider<DirectPaymentEmailPresenterFactory> newProvider(
      EmailInteractorFactory interactor) {
    return InstanceFactory.create(new EmailPresenterProvider(interactor));
  }

  @Override
  public DirectPaymentEmailAfterPresenter createPresenter(CoroutineScope uiScope,
      DirectChargingSessionRepository repository) {
    // Scope and session pass through unchanged, in that order.
    return interactor.createInteractor(uiScope, repository);
  }
}
