package se.melvetro.bee.ui.help;

import h.a.c;
import j.a.a;

/**
 * Delegates presenter creation to its dependencies, so every create() call returns a new
 * HelpPresenter2.
 */
public final class HelpFactoryProvider implements HelpPresenterFactory {
  private final HelpFactoryDependencies dependencies;

  HelpFactoryProvider(HelpFactoryDependencies dependencies) {
    this.dependencies = dependencies;
  }

  /**
   * Each call builds a separate provider instance and wraps it with c.a.
   */
  public static a<HelpPresenterFactory> provide(HelpFactoryDependencies dependencies) {
    return c.a(new HelpFactoryProvider(dependencies));
  }

  @Override
  public HelpPresenter2 create() {
    return dependencies.get();
  }
}
