/*
 * Builds DirectPaymentEmailAfterPresenter instances from three injected providers plus a per-call
 * UI scope and charging session. createInteractor resolves the connection and both dispatchers at
 * call time and passes them with the caller's values to newInteractor, which calls the presenter
 * constructor; EmailPresenterProvider forwards its createPresenter here.
 */
package se.melvetro.bee.ui.charge.direct.email;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

public final class EmailInteractorFactory {
  private final Provider<TransactionConnection> repository;

  /**
   * The io and main dispatcher providers share a type, so their constructor order is the only
   * distinction.
   */
  private final Provider<CoroutineDispatcher> ioDispatcher;

  private final Provider<CoroutineDispatcher> mainDispatcher;

  public EmailInteractorFactory(Provider<TransactionConnection> repository,
      Provider<CoroutineDispatcher> ioDispatcher, Provider<CoroutineDispatcher> mainDispatcher) {
    this.repository = repository;
    this.ioDispatcher = ioDispatcher;
    this.mainDispatcher = mainDispatcher;
  }

  /**
   * Static twin of the constructor with the same parameter order.
   */
  public static EmailInteractorFactory create(Provider<TransactionConnection> repository,
      Provider<CoroutineDispatcher> ioDispatcher, Provider<CoroutineDispatcher> mainDispatcher) {
    return new EmailInteractorFactory(repository, ioDispatcher, mainDispatcher);
  }

  /**
   * ioDispatcher and mainDispatcher share type CoroutineDispatcher, so the compiler does not check their order. It
   * must match the DirectPaymentEmailAfterPresenter constructor.
   */
  public static DirectPaymentEmailAfterPresenter newInteractor(TransactionConnection repository,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher mainDispatcher, CoroutineScope uiScope,
      DirectChargingSessionRepository directChargingSessionRepository) {
    return new DirectPaymentEmailAfterPresenter(repository, ioDispatcher, mainDispatcher, uiScope, directChargingSessionRepository);
  }

  public DirectPaymentEmailAfterPresenter createInteractor(CoroutineScope uiScope,
      DirectChargingSessionRepository directChargingSessionRepository) {
    // Provider values take the first three slots; uiScope and the session follow exactly as the
    // caller gave them, so each call yields a new presenter bound to that scope.
    return newInteractor(repository.get(), ioDispatcher.get(), mainDispatcher.get(), uiScope, directChargingSessionRepository);
  }
}
