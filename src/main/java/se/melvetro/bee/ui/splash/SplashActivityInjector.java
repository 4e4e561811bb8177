/*
 * Assigns a PersistenceStorage, a FirebaseRemoteConfig and a RemoteConfigReader into a
 * SplashActivity's fields, with one independent static method for each.
 */
package se.melvetro.bee.ui.splash;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import se.melvetro.bee.firebase.config.RemoteConfigReader;
import se.melvetro.bee.storage.PersistenceStorage;

public final class SplashActivityInjector {
  public static void injectStorage(SplashActivity instance,
      PersistenceStorage persistenceStorage) {
    instance.persistenceStorage = persistenceStorage;
  }

  /**
   * The FirebaseRemoteConfig and the RemoteConfigReader below are set separately, so the activity
   * holds both the Firebase object and the reader.
   */
  public static void injectRemoteConfig(SplashActivity instance, FirebaseRemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }

  public static void injectConfigHelper(SplashActivity instance,
      RemoteConfigReader remoteConfigHelper) {
    instance.remoteConfigHelper = remoteConfigHelper;
  }
}
