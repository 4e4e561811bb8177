/*
 * Holds six Dagger providers and turns them into a new ChargingPresenter2 on demand.
 * createPresenter resolves every provider at call time and hands the values to newPresenter, which
 * calls the presenter constructor, while the static create method only wraps this class's
 * constructor. ChargingViewProvider calls createPresenter each time its own create runs, so this
 * object is the shared source of every charging presenter built through that path.
 */
package se.melvetro.bee.ui.charge.charging;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.storage.PersistenceStorage;

public final class ChargingPresenterFactory2 {
  /**
   * Stored as providers, not instances, so nothing is resolved until createPresenter runs.
   */
  private final Provider<TransactionConnection> chargeRepository;

  private final Provider<UserConnection> paymentRepository;

  /**
   * The three dispatcher providers share one type, so only their position in the constructor tells
   * io, main and default apart; callers must pass them in that order.
   */
  private final Provider<CoroutineDispatcher> ioDispatcher;

  private final Provider<CoroutineDispatcher> mainDispatcher;

  private final Provider<CoroutineDispatcher> defaultDispatcher;

  private final Provider<PersistenceStorage> storage;

  public ChargingPresenterFactory2(Provider<TransactionConnection> chargeRepository,
      Provider<UserConnection> paymentRepository, Provider<CoroutineDispatcher> ioDispatcher,
      Provider<CoroutineDispatcher> mainDispatcher, Provider<CoroutineDispatcher> defaultDispatcher,
      Provider<PersistenceStorage> storage) {
    this.chargeRepository = chargeRepository;
    this.paymentRepository = paymentRepository;
    this.ioDispatcher = ioDispatcher;
    this.mainDispatcher = mainDispatcher;
    this.defaultDispatcher = defaultDispatcher;
    this.storage = storage;
  }

  /**
   * Same result as the constructor, with the identical parameter order, as a static entry point.
   */
  public static ChargingPresenterFactory2 create(
      Provider<TransactionConnection> chargeRepository,
      Provider<UserConnection> paymentRepository, Provider<CoroutineDispatcher> ioDispatcher,
      Provider<CoroutineDispatcher> mainDispatcher, Provider<CoroutineDispatcher> defaultDispatcher,
      Provider<PersistenceStorage> storage) {
    return new ChargingPresenterFactory2(chargeRepository, paymentRepository, ioDispatcher, mainDispatcher, defaultDispatcher, storage);
  }

  /**
   * Three arguments share type CoroutineDispatcher, so swapping ioDispatcher, mainDispatcher and defaultDispatcher
   * still compiles. Keep the order in step with the ChargingPresenter2 constructor.
   */
  public static ChargingPresenter2 newPresenter(TransactionConnection chargeRepository,
      UserConnection paymentRepository, CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher,
      CoroutineDispatcher defaultDispatcher, PersistenceStorage storage) {
    return new ChargingPresenter2(chargeRepository, paymentRepository, ioDispatcher, mainDispatcher, defaultDispatcher, storage);
  }

  public ChargingPresenter2 createPresenter() {
    // Calls get() on all six providers on every call, so each presenter receives whatever the
    // bindings yield at that moment; the dispatchers go in io, main, default order, and each call
    // builds a separate presenter.
    return newPresenter(chargeRepository.get(), paymentRepository.get(), ioDispatcher.get(), mainDispatcher.get(), defaultDispatcher.get(), storage.get());
  }
}
