/*
 * Static setters that hand a SearchChargerViewController its dependencies by writing each argument
 * straight into one of its fields, with no null check.
 */
package se.melvetro.bee.ui.charge.search;

import se.melvetro.bee.firebase.config.RemoteConfigReader;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

public final class SearchChargerViewInjector {
    
    public static void injectDirectChargeSource(final SearchChargerViewController controller, final DirectChargingSessionRepository directChargingSessionRepository) {
        controller.directChargingSessionRepository = directChargingSessionRepository;
    }
    
    public static void injectStorage(final SearchChargerViewController controller, final PersistenceStorage storage) {
        controller.persistenceStorage = storage;
    }

    public static void injectFirebaseConfig(final SearchChargerViewController controller, final RemoteConfigReader remoteConfigReader) {
        controller.firebaseConfig = remoteConfigReader;
    }
    
    public static void injectSearchSupplier(final SearchChargerViewController controller, final SearchChargerPresenterFactory presenterFactory) {
        // Stores the factory rather than a presenter, so the controller creates its presenter
        // itself; when backed by SearchChargerSupplierFactory, each create() call yields a fresh
        // one.
        controller.searchChargerPresenterFactory = presenterFactory;
    }
}
