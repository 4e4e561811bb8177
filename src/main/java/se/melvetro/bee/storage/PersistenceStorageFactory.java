package se.melvetro.bee.storage;

import android.content.Context;

import h.a.b;
import j.a.a;

public final class PersistenceStorageFactory implements b<PersistenceStorage> {
  private final a<Context> contextProvider;

  public PersistenceStorageFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PersistenceStorageFactory create(a<Context> contextProvider) {
    return new PersistenceStorageFactory(contextProvider);
  }

  public static PersistenceStorage newInstance(Context context) {
    return new PersistenceStorage(context);
  }

  @Override
  public PersistenceStorage get() {
    // Builds a new PersistenceStorage on every call and reads the context from the provider each
    // time. Nothing is cached here.
    return newInstance(contextProvider.get());
  }
}
