/*
 * Adapts RemoveServiceProvider to the RemovePresenterFactory interface. Each create() call asks
 * the provider for a new RemovePresenterImpl, which in turn pulls a LoginConnection from its
 * Provider at that moment.
 */
package se.melvetro.bee.ui.profile.remove;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class RemoveControllerFactory implements RemovePresenterFactory {
  private final RemoveServiceProvider serviceProvider;

  RemoveControllerFactory(RemoveServiceProvider serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public RemovePresenterImpl create() {
    return serviceProvider.getRemoveHelper();
  }

  public static Provider<RemovePresenterFactory> of(
      RemoveServiceProvider serviceProvider) {
    // Dagger's InstanceFactory wraps this one factory object, so every get() on the returned
    // Provider yields the same RemoveControllerFactory. Presenters are still built fresh on each
    // create().
    return InstanceFactory.create(new RemoveControllerFactory(serviceProvider));
  }
}
