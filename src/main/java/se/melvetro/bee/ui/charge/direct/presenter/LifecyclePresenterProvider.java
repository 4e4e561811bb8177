/*
 * Adapts LifecycleInteractorFactory to the PresenterFactory interface that ChargeViewController
 * receives through injectProvider; newProvider wraps one adapter in an InstanceFactory, and
 * createPresenter builds a new DirectPaymentChargingPresenter per call.
 */
package se.melvetro.bee.ui.charge.direct.presenter;

import androidx.lifecycle.LifecycleCoroutineScope;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

public final class LifecyclePresenterProvider implements PresenterFactory {
  private final LifecycleInteractorFactory interactor;

  LifecyclePresenterProvider(LifecycleInteractorFactory interactor) {
    this.interactor = interactor;
  }

  public static Provider<PresenterFactory> newProvider(
      LifecycleInteractorFactory interactor) {
    return InstanceFactory.create(new LifecyclePresenterProvider(interactor));
  }

  @Override
  public DirectPaymentChargingPresenter createPresenter(LifecycleCoroutineScope uiScope,
      DirectChargingSessionRepository directChargingSessionRepository) {
    // The scope here is a LifecycleCoroutineScope, passed first with the session second.
    return interactor.createInteractor(uiScope, directChargingSessionRepository);
  }
}
