package se.melvetro.bee.di.module;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

/**
 * Supplies the Remote Config through ServiceModule.provideRemoteConfig, which applies its settings and defaults and starts a fetch on every call.
 */
public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final ServiceModule module;

  public RemoteConfigFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return provide(module);
  }

  public static RemoteConfigFactory create(ServiceModule module) {
    return new RemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig provide(ServiceModule module) {
    return module.provideRemoteConfig();
  }
}
