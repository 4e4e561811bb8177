/*
 * Passes each get() straight to the module and stores nothing itself, so ServiceModule decides
 * whether the NotificationManagerCompat is reused. The static provide does the same for callers
 * that have no factory instance.
 */
package se.melvetro.bee.di.module;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;

/**
 * Supplies the NotificationManagerCompat from ServiceModule.provideNotificationManager.
 */
public final class NotificationHelperFactory implements Factory<NotificationManagerCompat> {
  private final ServiceModule module;

  public NotificationHelperFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public NotificationManagerCompat get() {
    return provide(module);
  }

  public static NotificationHelperFactory create(ServiceModule module) {
    return new NotificationHelperFactory(module);
  }

  public static NotificationManagerCompat provide(ServiceModule module) {
    return module.provideNotificationManager();
  }
}
