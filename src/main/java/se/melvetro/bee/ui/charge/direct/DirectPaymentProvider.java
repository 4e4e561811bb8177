package se.melvetro.bee.ui.charge.direct;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.d0;
import kotlinx.coroutines.i0;

import se.melvetro.bee.connection.authenticated.TransactionConnection;

/**
 * Every get() builds a new DirectChargingSessionRepository. Any sharing of one session depends on
 * how this factory is bound.
 */
public final class DirectPaymentProvider implements Factory<DirectChargingSessionRepository> {
  private final Provider<i0> ioContext;

  private final Provider<TransactionConnection> repository;

  private final Provider<d0> dispatcher;

  public DirectPaymentProvider(Provider<i0> ioContext,
      Provider<TransactionConnection> repository, Provider<d0> dispatcher) {
    this.ioContext = ioContext;
    this.repository = repository;
    this.dispatcher = dispatcher;
  }

  public static DirectPaymentProvider create(Provider<i0> ioContext,
      Provider<TransactionConnection> repository, Provider<d0> dispatcher) {
    return new DirectPaymentProvider(ioContext, repository, dispatcher);
  }

  /**
   * The argument order follows the DirectChargingSessionRepository constructor: ioContext,
   * repository, dispatcher.
   */
  public static DirectChargingSessionRepository newPayment(i0 io_context,
      TransactionConnection repository, d0 dispatcher) {
    return new DirectChargingSessionRepository(io_context, repository, dispatcher);
  }

  @Override
  public DirectChargingSessionRepository get() {
    return newPayment(ioContext.get(), repository.get(), dispatcher.get());
  }
}
