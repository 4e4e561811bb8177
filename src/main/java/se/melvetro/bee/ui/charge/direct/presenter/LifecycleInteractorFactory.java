package se.melvetro.bee.ui.charge.direct.presenter;

import androidx.lifecycle.q;

import javax.inject.Provider;

import kotlinx.coroutines.d0;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

public final class LifecycleInteractorFactory {
  private final Provider<d0> ioDispatcher;

  private final Provider<d0> mainDispatcher;

  private final Provider<TransactionConnection> repository;

  private final Provider<PersistenceStorage> storage;

  public LifecycleInteractorFactory(Provider<d0> ioDispatcher, Provider<d0> mainDispatcher,
      Provider<TransactionConnection> repository,
      Provider<PersistenceStorage> storage) {
    this.ioDispatcher = ioDispatcher;
    this.mainDispatcher = mainDispatcher;
    this.repository = repository;
    this.storage = storage;
  }

  public static LifecycleInteractorFactory create(Provider<d0> ioDispatcher,
      Provider<d0> mainDispatcher, Provider<TransactionConnection> repository,
      Provider<PersistenceStorage> storage) {
    return new LifecycleInteractorFactory(ioDispatcher, mainDispatcher, repository, storage);
  }

  /**
   * The caller's values come first here, unlike the field order, to match the
   * DirectPaymentChargingPresenter constructor. The compiler would not catch a swap of the two d0
   * arguments.
   */
  public static DirectPaymentChargingPresenter newInteractor(q lifecycle,
      DirectChargingSessionRepository directChargingSessionRepository, d0 ioDispatcher,
      d0 mainDispatcher, TransactionConnection repository, PersistenceStorage storage) {
    return new DirectPaymentChargingPresenter(lifecycle, directChargingSessionRepository, ioDispatcher, mainDispatcher, repository, storage);
  }

  /**
   * Providers are looked up again on every call, and each call returns a new presenter bound to
   * the given lifecycle.
   */
  public DirectPaymentChargingPresenter createInteractor(q lifecycle,
      DirectChargingSessionRepository directChargingSessionRepository) {
    return newInteractor(lifecycle, directChargingSessionRepository, ioDispatcher.get(), mainDispatcher.get(), repository.get(), storage.get());
  }
}
