package se.melvetro.bee.firebase.config;

import com.google.firebase.remoteconfig.k_2;
import com.squareup.moshi.r;

/**
 * get() builds a new RemoteConfigReader on every call, using whatever config and moshi the held
 * sources return at that time.
 */
public final class RemoteConfigStoreFactory implements h.a.b<RemoteConfigReader> {
  private final j.a.a<k_2> configProvider;

  private final j.a.a<r> moshiProvider;

  public RemoteConfigStoreFactory(j.a.a<k_2> configProvider, j.a.a<r> moshiProvider) {
    this.configProvider = configProvider;
    this.moshiProvider = moshiProvider;
  }

  public static RemoteConfigStoreFactory create(j.a.a<k_2> configProvider,
      j.a.a<r> moshiProvider) {
    return new RemoteConfigStoreFactory(configProvider, moshiProvider);
  }

  /**
   * A static path for callers that already hold both values. Argument order follows the
   * RemoteConfigReader constructor.
   */
  public static RemoteConfigReader newInstance(k_2 config, r moshi) {
    return new RemoteConfigReader(config, moshi);
  }

  @Override
  public RemoteConfigReader get() {
    return newInstance(configProvider.get(), moshiProvider.get());
  }
}
