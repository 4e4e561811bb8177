/*
 * Builds HelpPresenter2 instances from two providers: get pulls one SupportConnection and one
 * RemoteConfigReader, then hands them to newViewModel, which calls the presenter constructor.
 * create and the constructor only store the providers, so nothing is resolved until get runs.
 */
package se.melvetro.bee.ui.help;

import javax.inject.Provider;

import se.melvetro.bee.connection.unauthenticated.SupportConnection;
import se.melvetro.bee.firebase.config.RemoteConfigReader;

public final class HelpFactoryDependencies {
  private final Provider<SupportConnection> helpFactoryProvider;

  private final Provider<RemoteConfigReader> configProvider;

  public HelpFactoryDependencies(Provider<SupportConnection> helpFactoryProvider,
      Provider<RemoteConfigReader> configProvider) {
    this.helpFactoryProvider = helpFactoryProvider;
    this.configProvider = configProvider;
  }

  public static HelpFactoryDependencies create(Provider<SupportConnection> helpFactoryProvider,
      Provider<RemoteConfigReader> configProvider) {
    return new HelpFactoryDependencies(helpFactoryProvider, configProvider);
  }

  public static HelpPresenter2 newViewModel(SupportConnection helpSource,
      RemoteConfigReader configSource) {
    return new HelpPresenter2(helpSource, configSource);
  }

  /**
   * Resolves both providers on every call, so each presenter gets whatever those providers return
   * at that moment.
   */
  public HelpPresenter2 get() {
    return newViewModel(helpFactoryProvider.get(), configProvider.get());
  }
}
