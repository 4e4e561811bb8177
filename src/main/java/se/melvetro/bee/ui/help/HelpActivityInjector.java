/*
 * Static helper that writes the given SupportConnection straight into a HelpActivity's
 * presenterFactory field.
 */
package se.melvetro.bee.ui.help;

import se.melvetro.bee.connection.unauthenticated.SupportConnection;

public final class HelpActivityInjector {
  public static void setSupportConnection(HelpActivity instance,
      SupportConnection supportConnection) {
    instance.presenterFactory = supportConnection;
  }
}
