/*
 * Adapts HomeFactoryDependencies to HomeViewFactory: create forwards to dependencies.get, so each
 * call produces a new HomePresenter2 with freshly resolved dependencies.
 */
package se.melvetro.bee.ui.home;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class HomeViewStateFactoryProvider implements HomeViewFactory {
  private final HomeFactoryDependencies dependencies;

  HomeViewStateFactoryProvider(HomeFactoryDependencies dependencies) {
    this.dependencies = dependencies;
  }

  /**
   * Each call builds a separate provider instance and wraps it with InstanceFactory.create.
   */
  public static Provider<HomeViewFactory> provide(HomeFactoryDependencies dependencies) {
    return InstanceFactory.create(new HomeViewStateFactoryProvider(dependencies));
  }

  /**
   * Nothing is cached here, so repeated calls return distinct presenters.
   */
  @Override
  public HomePresenter2 create() {
    return dependencies.get();
  }
}
