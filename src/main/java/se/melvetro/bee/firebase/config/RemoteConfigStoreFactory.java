/*
 * An injection factory that builds a RemoteConfigReader from a FirebaseRemoteConfig and a Moshi
 * instance, supplied by two providers. get() resolves both on every call and passes them to
 * newInstance, so each call returns a new reader.
 */
package se.melvetro.bee.firebase.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigStoreFactory implements Factory<RemoteConfigReader> {
  private final Provider<FirebaseRemoteConfig> configProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Keeps the two providers; neither is called until get().
   */
  public RemoteConfigStoreFactory(Provider<FirebaseRemoteConfig> configProvider, Provider<Moshi> moshiProvider) {
    this.configProvider = configProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RemoteConfigStoreFactory create(Provider<FirebaseRemoteConfig> configProvider,
      Provider<Moshi> moshiProvider) {
    return new RemoteConfigStoreFactory(configProvider, moshiProvider);
  }

  public static RemoteConfigReader newInstance(FirebaseRemoteConfig config, Moshi moshi) {
    return new RemoteConfigReader(config, moshi);
  }

  @Override
  public RemoteConfigReader get() {
    // Config comes before Moshi, matching the RemoteConfigReader constructor. The two types
    // differ, so a swap would not compile.
    return newInstance(configProvider.get(), moshiProvider.get());
  }
}
