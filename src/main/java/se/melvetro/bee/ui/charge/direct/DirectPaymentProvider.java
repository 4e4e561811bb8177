/*
 * Supplies DirectChargingSessionRepository instances as a Dagger Factory. get() resolves the
 * coroutine scope, transaction connection and dispatcher providers and passes them to newPayment,
 * which calls the repository constructor, so each get() call on this factory builds a new
 * repository object.
 */
package se.melvetro.bee.ui.charge.direct;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import se.melvetro.bee.connection.authenticated.TransactionConnection;

public final class DirectPaymentProvider implements Factory<DirectChargingSessionRepository> {
  private final Provider<CoroutineScope> ioContext;

  private final Provider<TransactionConnection> repository;

  private final Provider<CoroutineDispatcher> dispatcher;

  public DirectPaymentProvider(Provider<CoroutineScope> ioContext,
      Provider<TransactionConnection> repository, Provider<CoroutineDispatcher> dispatcher) {
    this.ioContext = ioContext;
    this.repository = repository;
    this.dispatcher = dispatcher;
  }

  public static DirectPaymentProvider create(Provider<CoroutineScope> ioContext,
      Provider<TransactionConnection> repository, Provider<CoroutineDispatcher> dispatcher) {
    return new DirectPaymentProvider(ioContext, repository, dispatcher);
  }

  public static DirectChargingSessionRepository newPayment(CoroutineScope io_context,
      TransactionConnection repository, CoroutineDispatcher dispatcher) {
    // Order is scope, connection, dispatcher, matching the repository constructor; the three
    // parameters have distinct types, so a swap would not compile.
    return new DirectChargingSessionRepository(io_context, repository, dispatcher);
  }

  @Override
  public DirectChargingSessionRepository get() {
    return newPayment(ioContext.get(), repository.get(), dispatcher.get());
  }
}
