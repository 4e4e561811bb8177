/*
 * Dagger factory that builds a new PersistenceStorage from the Context its provider supplies each
 * time get() is called.
 */
package se.melvetro.bee.storage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PersistenceStorageFactory implements Factory<PersistenceStorage> {
  private final Provider<Context> contextProvider;

  public PersistenceStorageFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PersistenceStorageFactory create(Provider<Context> contextProvider) {
    return new PersistenceStorageFactory(contextProvider);
  }

  /**
   * Lets callers build an instance directly from a Context, without a provider.
   */
  public static PersistenceStorage newInstance(Context context) {
    return new PersistenceStorage(context);
  }

  @Override
  public PersistenceStorage get() {
    // Reads the provider and constructs a new object on every call, so nothing is cached here.
    return newInstance(contextProvider.get());
  }
}
