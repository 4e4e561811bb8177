/*
 * Adapts HelpFactoryDependencies to the HelpPresenterFactory interface: create forwards to
 * dependencies.get, so each call yields a new HelpPresenter2, while provide hands out one adapter
 * wrapped as a provider.
 */
package se.melvetro.bee.ui.help;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;

public final class HelpFactoryProvider implements HelpPresenterFactory {
  private final HelpFactoryDependencies dependencies;

  HelpFactoryProvider(HelpFactoryDependencies dependencies) {
    this.dependencies = dependencies;
  }

  /**
   * Each call builds a separate provider instance and wraps it with InstanceFactory.create.
   */
  public static Provider<HelpPresenterFactory> provide(HelpFactoryDependencies dependencies) {
    return InstanceFactory.create(new HelpFactoryProvider(dependencies));
  }

  /**
   * Nothing is cached, so two calls build two separate presenters.
   */
  @Override
  public HelpPresenter2 create() {
    return dependencies.get();
  }
}
