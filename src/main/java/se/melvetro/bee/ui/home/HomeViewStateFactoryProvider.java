package se.melvetro.bee.ui.home;

import h.a.c;
import j.a.a;

/**
 * Delegates to HomeFactoryDependencies, so every create() call returns a new HomePresenter2.
 */
public final class HomeViewStateFactoryProvider implements HomeViewFactory {
  private final HomeFactoryDependencies dependencies;

  HomeViewStateFactoryProvider(HomeFactoryDependencies dependencies) {
    this.dependencies = dependencies;
  }

  /**
   * Each call builds a separate provider instance and wraps it with c.a.
   */
  public static a<HomeViewFactory> provide(HomeFactoryDependencies dependencies) {
    return c.a(new HomeViewStateFactoryProvider(dependencies));
  }

  @Override
  public HomePresenter2 create() {
    return dependencies.get();
  }
}
