/*
 * Adapts a MultipleSearchBuilder to the SearchMultiplePresenterFactory interface.
 */
package se.melvetro.bee.ui.charge.search.multiple;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class MultipleSearchSupplierFactory implements SearchMultiplePresenterFactory {

   private final MultipleSearchBuilder builder;

   MultipleSearchSupplierFactory(final MultipleSearchBuilder builder) {
      this.builder = builder;
   }

   public static Provider<SearchMultiplePresenterFactory> of(final MultipleSearchBuilder builder) {
      // The returned Provider, an InstanceFactory, gives back this one supplier on every get().
      return InstanceFactory.create(new MultipleSearchSupplierFactory(builder));
   }

   @Override
   public SearchMultiplePresenterImpl create() {
      // Each call makes a new presenter.
      return builder.createSearchModel();
   }
}
