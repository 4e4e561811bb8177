/*
 * Static helper that assigns a HelpPresenterFactory to a HelpViewController's helpPresenterFactory
 * field.
 */
package se.melvetro.bee.ui.help;

public final class HelpViewControllerInjector {
  public static void setFactory(HelpViewController instance,
      HelpPresenterFactory factory) {
    instance.helpPresenterFactory = factory;
  }
}
