/*
 * Builds SearchChargerPresenterImpl objects from five Providers held since construction.
 * createFrom and the constructor only store the providers. build resolves each provider with get()
 * and hands the results, in a fixed positional order, to newSearchCharger, which calls the
 * presenter's constructor. newSearchCharger can also be called on its own with dependencies that
 * are already resolved, skipping the providers.
 */
package se.melvetro.bee.ui.charge.search;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.connection.unauthenticated.LocationConnection;
import se.melvetro.bee.storage.PersistenceStorage;

public final class SearchChargerModelFactory {
    
    /** Injected */
    private final Provider<LocationConnection> sessionRepository;
    /** Injected */
    private final Provider<UserConnection> chargerRepository;
    /** Injected */
    private final Provider<CoroutineDispatcher> ioDispatcher;
    /** Injected */
    private final Provider<CoroutineDispatcher> mainDispatcher;
    /** Injected */
    private final Provider<PersistenceStorage> storage;
    
    /**
     * Stores the providers without calling get(), so no dependency is created until build runs.
     * ioDispatcher and mainDispatcher share one type, so swapping these two arguments still
     * compiles.
     */
    public SearchChargerModelFactory(
            final Provider<LocationConnection> sessionRepository,
            final Provider<UserConnection> chargerRepository,
            final Provider<CoroutineDispatcher> ioDispatcher,
            final Provider<CoroutineDispatcher> mainDispatcher,
            final Provider<PersistenceStorage> storage) {
        this.sessionRepository = sessionRepository;
        this.chargerRepository = chargerRepository;
        this.ioDispatcher = ioDispatcher;
        this.mainDispatcher = mainDispatcher;
        this.storage = storage;
    }
    
    public static SearchChargerModelFactory createFrom(
            final Provider<LocationConnection> sessionRepository,
            final Provider<UserConnection> chargerRepository,
            final Provider<CoroutineDispatcher> ioDispatcher,
            final Provider<CoroutineDispatcher> mainDispatcher,
            final Provider<PersistenceStorage> storage) {
        return new SearchChargerModelFactory(sessionRepository, chargerRepository, ioDispatcher, mainDispatcher, storage);
    }
    
    public static SearchChargerPresenterImpl newSearchCharger(
            final LocationConnection sessionRepository,
            final UserConnection chargerRepository,
            final CoroutineDispatcher ioDispatcher,
            final CoroutineDispatcher mainDispatcher,
            final PersistenceStorage storage) {
        // Argument positions must match the presenter constructor: the LocationConnection comes
        // first and the UserConnection second, even though the names call them session and charger
        // repositories.
        return new SearchChargerPresenterImpl(
                sessionRepository, chargerRepository, ioDispatcher, mainDispatcher, storage);
    }
    
    public SearchChargerPresenterImpl build() {
        // Calls get() on every provider each time build runs, so whether two presenters share a
        // dependency depends on how each provider is scoped.
        return newSearchCharger(
                sessionRepository.get(),
                chargerRepository.get(),
                ioDispatcher.get(),
                mainDispatcher.get(),
                storage.get());
    }
}
