/*
 * Static setters that fill six of a StartChargingViewController's fields one at a time, writing
 * each argument directly with no null check. Several setter names differ from the fields they set,
 * so the field named in each body is the one that changes.
 */
package se.melvetro.bee.ui.charge.start;

import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.connection.unauthenticated.LocationConnection;
import se.melvetro.bee.storage.PersistenceStorage;

public final class StartChargingViewInjector {
    
    /**
     * Both CoroutineDispatcher setters take the same type. This one fills ioDispatcher and injectStartDispatcher
     * fills mainDispatcher, so mixing up the calls still compiles.
     */
    public static void injectSessionScope(final StartChargingViewController controller, final CoroutineDispatcher sessionScope) {
        controller.ioDispatcher = sessionScope;
    }
    
    public static void injectChargerRepository(final StartChargingViewController controller, final LocationConnection chargeRepository) {
        // Sets chargeRepository, which holds a LocationConnection.
        controller.chargeRepository = chargeRepository;
    }

    public static void injectStartDispatcher(final StartChargingViewController controller, final CoroutineDispatcher startDispatcher) {
        controller.mainDispatcher = startDispatcher;
    }

    public static void injectStorage(final StartChargingViewController controller, final PersistenceStorage persistenceStorage) {
        controller.persistenceStorage = persistenceStorage;
    }

    public static void injectPaymentSource(final StartChargingViewController controller, final TransactionConnection transactionConnection) {
        // Sets transactionConnection, though the method is named for a payment source.
        controller.transactionConnection = transactionConnection;
    }

    public static void injectChargerSource(final StartChargingViewController controller, final UserConnection userConnection) {
        // Sets userConnection, though the method is named for a charger source.
        controller.userConnection = userConnection;
    }
}
