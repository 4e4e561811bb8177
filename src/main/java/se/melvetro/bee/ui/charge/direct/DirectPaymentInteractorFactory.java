/*
 * Builds DirectPaymentPresenter instances by mixing five injected providers with two per-call
 * values, the UI coroutine scope and the charging session. createInteractor resolves every
 * provider at call time and passes the results plus the caller's values to newInteractor, which
 * invokes the presenter constructor. DirectPaymentDelegate is the entry point that forwards to
 * createInteractor.
 */
package se.melvetro.bee.ui.charge.direct;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.unauthenticated.LoginConnection;
import se.melvetro.bee.storage.PersistenceStorage;

public final class DirectPaymentInteractorFactory {
  /**
   * Kept as providers so each createInteractor call resolves them again.
   */
  private final Provider<TransactionConnection> repository;

  private final Provider<LoginConnection> configRepository;

  private final Provider<PersistenceStorage> storage;

  /**
   * Both dispatcher providers have the same type; the constructor's parameter order is the only
   * thing that tells io from main.
   */
  private final Provider<CoroutineDispatcher> ioDispatcher;

  private final Provider<CoroutineDispatcher> mainDispatcher;

  public DirectPaymentInteractorFactory(Provider<TransactionConnection> repository,
      Provider<LoginConnection> configRepository,
      Provider<PersistenceStorage> storage, Provider<CoroutineDispatcher> ioDispatcher,
      Provider<CoroutineDispatcher> mainDispatcher) {
    this.repository = repository;
    this.configRepository = configRepository;
    this.storage = storage;
    this.ioDispatcher = ioDispatcher;
    this.mainDispatcher = mainDispatcher;
  }

  /**
   * Static twin of the constructor with identical parameter order.
   */
  public static DirectPaymentInteractorFactory create(Provider<TransactionConnection> repository,
      Provider<LoginConnection> configRepository,
      Provider<PersistenceStorage> storage, Provider<CoroutineDispatcher> ioDispatcher,
      Provider<CoroutineDispatcher> mainDispatcher) {
    return new DirectPaymentInteractorFactory(repository, configRepository, storage, ioDispatcher, mainDispatcher);
  }

  /**
   * ioDispatcher and mainDispatcher share type CoroutineDispatcher, so swapping them still compiles. Keep the order
   * matching the DirectPaymentPresenter constructor.
   */
  public static DirectPaymentPresenter newInteractor(TransactionConnection repository,
      LoginConnection configRepository, PersistenceStorage storage, CoroutineDispatcher ioDispatcher,
      CoroutineDispatcher mainDispatcher, CoroutineScope uiScope,
      DirectChargingSessionRepository paymentRepository) {
    return new DirectPaymentPresenter(repository, configRepository, storage, ioDispatcher, mainDispatcher, uiScope, paymentRepository);
  }

  public DirectPaymentPresenter createInteractor(CoroutineScope uiScope,
      DirectChargingSessionRepository paymentRepository) {
    // Provider values fill the first five slots and the caller's uiScope and paymentRepository the
    // last two; the session is passed through as given and is not resolved from any provider here.
    return newInteractor(repository.get(), configRepository.get(), storage.get(), ioDispatcher.get(), mainDispatcher.get(), uiScope, paymentRepository);
  }
}
