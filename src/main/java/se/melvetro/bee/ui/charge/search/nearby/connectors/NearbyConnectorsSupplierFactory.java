/*
 * Adapts a NearbyConnectorsFactory to the NearbyConnectorsPresenterFactory interface, so each
 * create() builds a new presenter.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors;

import javax.inject.Provider;

import dagger.internal.InstanceFactory;

public final class NearbyConnectorsSupplierFactory implements NearbyConnectorsPresenterFactory {
   
   /** Injected */
   private final NearbyConnectorsFactory builder;

   NearbyConnectorsSupplierFactory(final NearbyConnectorsFactory builder) {
      this.builder = builder;
   }

   public static Provider<NearbyConnectorsPresenterFactory> of(final NearbyConnectorsFactory builder) {
      // Wraps one new supplier in an InstanceFactory, whose get() always returns that same
      // supplier.
      return InstanceFactory.create(new NearbyConnectorsSupplierFactory(builder));
   }
   
   @Override
   public NearbyConnectorsPresenterImpl create() {
      return builder.build();
   }
}
