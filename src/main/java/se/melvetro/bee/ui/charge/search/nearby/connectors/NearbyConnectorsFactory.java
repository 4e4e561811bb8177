/*
 * Builds NearbyConnectorsPresenterImpl objects from a held Provider of LocationConnection. The
 * constructor and create only store the provider. build calls get() and passes the result to
 * newConnectorsModel, which constructs the presenter.
 */
package se.melvetro.bee.ui.charge.search.nearby.connectors;

import javax.inject.Provider;

import se.melvetro.bee.connection.unauthenticated.LocationConnection;

public final class NearbyConnectorsFactory {
    
    /** Injected */
    private final Provider<LocationConnection> connectorRepository;

    public NearbyConnectorsFactory(final Provider<LocationConnection> connectorRepository) {
        this.connectorRepository = connectorRepository;
    }

    public static NearbyConnectorsFactory create(final Provider<LocationConnection> connectorRepository) {
        return new NearbyConnectorsFactory(connectorRepository);
    }
    
    public static NearbyConnectorsPresenterImpl newConnectorsModel(final LocationConnection connectorRepository) {
        return new NearbyConnectorsPresenterImpl(connectorRepository);
    }
    
    public NearbyConnectorsPresenterImpl build() {
        // get() runs on each build, so the provider's scoping decides whether presenters share one
        // connection.
        return newConnectorsModel(connectorRepository.get());
    }
}
