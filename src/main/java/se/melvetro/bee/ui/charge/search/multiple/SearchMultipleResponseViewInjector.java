/*
 * Static setters that write a storage and a presenter factory straight into a
 * SearchMultipleResponseViewController's fields, with no null check.
 */
package se.melvetro.bee.ui.charge.search.multiple;

import se.melvetro.bee.storage.PersistenceStorage;

public final class SearchMultipleResponseViewInjector {

   public static void injectStorage(final SearchMultipleResponseViewController controller, final PersistenceStorage storage) {
      controller.persistenceStorage = storage;
   }

   public static void injectSearchSource(
         final SearchMultipleResponseViewController controller,
         final SearchMultiplePresenterFactory searchMultiplePresenterFactory) {
      // Stores the factory, not a presenter; the controller creates presenters from it.
      controller.searchMultiplePresenterFactory = searchMultiplePresenterFactory;
   }
}
