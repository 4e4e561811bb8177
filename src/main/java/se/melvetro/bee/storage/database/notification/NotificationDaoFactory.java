/*
 * Dagger factory that supplies a NotificationRepository: get() pulls a NotificationDao and a
 * PersistenceStorage from its two providers and passes them to newInstance, which constructs a new
 * repository on every call.
 */
package se.melvetro.bee.storage.database.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.melvetro.bee.storage.PersistenceStorage;

public final class NotificationDaoFactory implements Factory<NotificationRepository> {
  private final Provider<NotificationDao> daoProvider;

  private final Provider<PersistenceStorage> storageProvider;

  public NotificationDaoFactory(Provider<NotificationDao> daoProvider,
      Provider<PersistenceStorage> storageProvider) {
    this.daoProvider = daoProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public NotificationRepository get() {
    // The providers are asked on every get(), so any reuse of the dao or storage depends on those
    // providers, not on this factory.
    return newInstance(daoProvider.get(), storageProvider.get());
  }

  public static NotificationDaoFactory create(Provider<NotificationDao> daoProvider,
      Provider<PersistenceStorage> storageProvider) {
    return new NotificationDaoFactory(daoProvider, storageProvider);
  }

  public static NotificationRepository newInstance(NotificationDao dao,
      PersistenceStorage storage) {
    return new NotificationRepository(dao, storage);
  }
}
