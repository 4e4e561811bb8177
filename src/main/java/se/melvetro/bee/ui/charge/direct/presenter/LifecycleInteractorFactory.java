/*
 * Builds DirectPaymentChargingPresenter instances from four injected providers plus a per-call
 * lifecycle scope and charging session. createInteractor resolves the dispatchers, connection and
 * storage at call time and hands everything to newInteractor, which calls the presenter
 * constructor. LifecyclePresenterProvider forwards its createPresenter here.
 */
package se.melvetro.bee.ui.charge.direct.presenter;

import androidx.lifecycle.LifecycleCoroutineScope;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

public final class LifecycleInteractorFactory {
  /**
   * Dispatcher providers come first in this class, and io and main share a type, so only position
   * tells them apart.
   */
  private final Provider<CoroutineDispatcher> ioDispatcher;

  private final Provider<CoroutineDispatcher> mainDispatcher;

  private final Provider<TransactionConnection> repository;

  private final Provider<PersistenceStorage> storage;

  public LifecycleInteractorFactory(Provider<CoroutineDispatcher> ioDispatcher, Provider<CoroutineDispatcher> mainDispatcher,
      Provider<TransactionConnection> repository,
      Provider<PersistenceStorage> storage) {
    this.ioDispatcher = ioDispatcher;
    this.mainDispatcher = mainDispatcher;
    this.repository = repository;
    this.storage = storage;
  }

  /**
   * Same parameter order as the constructor.
   */
  public static LifecycleInteractorFactory create(Provider<CoroutineDispatcher> ioDispatcher,
      Provider<CoroutineDispatcher> mainDispatcher, Provider<TransactionConnection> repository,
      Provider<PersistenceStorage> storage) {
    return new LifecycleInteractorFactory(ioDispatcher, mainDispatcher, repository, storage);
  }

  /**
   * The caller's values come first here, unlike the field order, to match the
   * DirectPaymentChargingPresenter constructor. The compiler would not catch a swap of the two CoroutineDispatcher
   * arguments.
   */
  public static DirectPaymentChargingPresenter newInteractor(LifecycleCoroutineScope lifecycle,
      DirectChargingSessionRepository directChargingSessionRepository, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, TransactionConnection repository, PersistenceStorage storage) {
    return new DirectPaymentChargingPresenter(lifecycle, directChargingSessionRepository, ioDispatcher, mainDispatcher, repository, storage);
  }

  public DirectPaymentChargingPresenter createInteractor(LifecycleCoroutineScope lifecycle,
      DirectChargingSessionRepository directChargingSessionRepository) {
    // The lifecycle scope and session lead, followed by the four provider values in io, main,
    // connection, storage order; a new presenter results on every call.
    return newInteractor(lifecycle, directChargingSessionRepository, ioDispatcher.get(), mainDispatcher.get(), repository.get(), storage.get());
  }
}
