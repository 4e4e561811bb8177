/*
 * Adapts ChargingPresenterFactory2 to the ChargingPresenterFactory interface; newProvider wraps
 * one adapter in Dagger's InstanceFactory, whose get() returns that same adapter.
 */
package se.melvetro.bee.ui.charge.charging;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ChargingViewProvider implements ChargingPresenterFactory {
  private final ChargingPresenterFactory2 factory;

  ChargingViewProvider(ChargingPresenterFactory2 factory) {
    this.factory = factory;
  }

  public static Provider<ChargingPresenterFactory> newProvider(
      ChargingPresenterFactory2 factory) {
    return InstanceFactory.create(new ChargingViewProvider(factory));
  }

  @Override
  public ChargingPresenter2 create() {
    // Each call yields a new ChargingPresenter2.
    return factory.createPresenter();
  }
}
