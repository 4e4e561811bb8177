/*
 * Creates SearchMultiplePresenterImpl objects that need no dependencies; the builder keeps no
 * state, and each createSearchModel call returns a new presenter through newSearchModel.
 */
package se.melvetro.bee.ui.charge.search.multiple;

public final class MultipleSearchBuilder {

   public static MultipleSearchBuilder newInstance() {
      return new MultipleSearchBuilder();
   }

   public static SearchMultiplePresenterImpl newSearchModel() {
      return new SearchMultiplePresenterImpl();
   }

   public SearchMultiplePresenterImpl createSearchModel() {
      return newSearchModel();
   }
}
