/*
 * Static setters that write each given dependency straight into a field of a
 * ReceiptViewController, with no null check.
 */
package se.melvetro.bee.ui.charge.receipt;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;

public final class ReceiptViewInjector {
    
    public static void injectStorage(final ReceiptViewController controller, final PersistenceStorage storage) {
        controller.persistenceStorage = storage;
    }
    
    /**
     * Sets the transactionConnection field, whatever the method name suggests.
     */
    public static void injectChargeRepository(final ReceiptViewController controller, final TransactionConnection transactionConnection) {
        controller.transactionConnection = transactionConnection;
    }

    /**
     * Sets the userConnection field.
     */
    public static void injectTariffRepository(final ReceiptViewController controller, final UserConnection userConnection) {
        controller.userConnection = userConnection;
    }
}
