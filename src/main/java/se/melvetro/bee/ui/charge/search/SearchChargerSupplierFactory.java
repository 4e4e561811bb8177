/*
 * Adapts a SearchChargerModelFactory to the SearchChargerPresenterFactory interface so callers can
 * create presenters on demand.
 */
package se.melvetro.bee.ui.charge.search;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class SearchChargerSupplierFactory implements SearchChargerPresenterFactory {
    
    /** Injected */
    private final SearchChargerModelFactory builder;
    
    SearchChargerSupplierFactory(final SearchChargerModelFactory builder) {
        this.builder = builder;
    }

    public static Provider<SearchChargerPresenterFactory> of(final SearchChargerModelFactory builder) {
        // Wraps one new supplier in an InstanceFactory, whose get() always returns that same
        // supplier.
        return InstanceFactory.create(new SearchChargerSupplierFactory(builder));
    }
    
    @Override
    public SearchChargerPresenterImpl create() {
        // Each call builds a new presenter through builder.build().
        return builder.build();
    }
}
