/*
 * Static helper that writes the given LocationConnection straight into a
 * DelayAutoCompleteTextView's locationConnection field.
 */
package se.melvetro.bee.ui.components;

import se.melvetro.bee.connection.unauthenticated.LocationConnection;

public final class DelayAutoCompleteTextViewInjector {
  public static void setLocationConnection(DelayAutoCompleteTextView instance,
      LocationConnection locationConnection) {
    instance.locationConnection = locationConnection;
  }
}
