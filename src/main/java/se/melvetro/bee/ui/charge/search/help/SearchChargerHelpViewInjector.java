/*
 * Static setter that writes the given help presenter factory straight into a
 * SearchChargerHelpViewController's field.
 */
package se.melvetro.bee.ui.charge.search.help;

public final class SearchChargerHelpViewInjector {

   public static void injectHelpSource(SearchChargerHelpViewController controller, SearchChargerHelpPresenterFactory factory) {
      controller.searchChargerHelpPresenterFactory = factory;
   }
}
