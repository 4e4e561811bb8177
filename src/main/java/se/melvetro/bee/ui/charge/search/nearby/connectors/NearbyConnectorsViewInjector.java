/*
 * Static setters that write a presenter factory and a storage straight into a
 * NearbyConnectorsViewController's fields, with no null check.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors;

import se.melvetro.bee.storage.PersistenceStorage;

public final class NearbyConnectorsViewInjector {

   public static void injectConnectorsSource(final NearbyConnectorsViewController controller, final NearbyConnectorsPresenterFactory nearbyConnectorsPresenterFactory) {
      // The controller receives a factory and creates its presenter from it.
      controller.nearbyConnectorsPresenterFactory = nearbyConnectorsPresenterFactory;
   }

   public static void injectStorage(final NearbyConnectorsViewController controller, final PersistenceStorage persistenceStorage) {
      controller.persistenceStorage = persistenceStorage;
   }
}
