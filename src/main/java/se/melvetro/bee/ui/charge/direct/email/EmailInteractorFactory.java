package se.melvetro.bee.ui.charge.direct.email;

import javax.inject.Provider;

import kotlinx.coroutines.d0;
import kotlinx.coroutines.i0;

import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;

/**
 * Only the connection and the dispatchers come from providers. The scope and the session
 * repository arrive per call.
 */
public final class EmailInteractorFactory {
  private final Provider<TransactionConnection> repository;

  private final Provider<d0> ioDispatcher;

  private final Provider<d0> mainDispatcher;

  public EmailInteractorFactory(Provider<TransactionConnection> repository,
      Provider<d0> ioDispatcher, Provider<d0> mainDispatcher) {
    this.repository = repository;
    this.ioDispatcher = ioDispatcher;
    this.mainDispatcher = mainDispatcher;
  }

  public static EmailInteractorFactory create(Provider<TransactionConnection> repository,
      Provider<d0> ioDispatcher, Provider<d0> mainDispatcher) {
    return new EmailInteractorFactory(repository, ioDispatcher, mainDispatcher);
  }

  /**
   * ioDispatcher and mainDispatcher share type d0, so the compiler does not check their order. It
   * must match the DirectPaymentEmailAfterPresenter constructor.
   */
  public static DirectPaymentEmailAfterPresenter newInteractor(TransactionConnection repository,
      d0 ioDispatcher, d0 mainDispatcher, i0 uiScope,
      DirectChargingSessionRepository directChargingSessionRepository) {
    return new DirectPaymentEmailAfterPresenter(repository, ioDispatcher, mainDispatcher, uiScope, directChargingSessionRepository);
  }

  public DirectPaymentEmailAfterPresenter createInteractor(i0 uiScope,
      DirectChargingSessionRepository directChargingSessionRepository) {
    return newInteractor(repository.get(), ioDispatcher.get(), mainDispatcher.get(), uiScope, directChargingSessionRepository);
  }
}
