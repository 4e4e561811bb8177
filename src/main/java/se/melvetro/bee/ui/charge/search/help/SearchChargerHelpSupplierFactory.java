/*
 * Adapts a SearchChargerHelpBuilder to the SearchChargerHelpPresenterFactory interface.
 */
package se.melvetro.bee.ui.charge.search.help;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class SearchChargerHelpSupplierFactory implements SearchChargerHelpPresenterFactory {

   private final SearchChargerHelpBuilder builder;

   SearchChargerHelpSupplierFactory(SearchChargerHelpBuilder builder) {
      this.builder = builder;
   }

   public static Provider<SearchChargerHelpPresenterFactory> of(SearchChargerHelpBuilder builder) {
      // Wraps one new supplier in an InstanceFactory, so every get() on the returned Provider
      // gives that same supplier.
      return InstanceFactory.create(new SearchChargerHelpSupplierFactory(builder));
   }

   @Override
   public SearchChargerHelpPresenterImpl create() {
      // Each call yields a new presenter.
      return builder.createHelpModel();
   }
}
