/*
 * Creates SearchChargerHelpPresenterImpl objects that need no dependencies; the builder holds no
 * state, and each createHelpModel call returns a new presenter via newHelpModel.
 */
package se.melvetro.bee.ui.charge.search.help;

public final class SearchChargerHelpBuilder {

   public static SearchChargerHelpBuilder newInstance() {
      return new SearchChargerHelpBuilder();
   }

   public static SearchChargerHelpPresenterImpl newHelpModel() {
      return new SearchChargerHelpPresenterImpl();
   }

   public SearchChargerHelpPresenterImpl createHelpModel() {
      return newHelpModel();
   }
}
