/*
 * A closed set of home screen states; only TransactionState carries data, an external transaction
 * id and an authorization flag.
 */
package se.melvetro.bee.ui.home.chargers

sealed class HomeState {
    object Pending : HomeState()
    object Success : HomeState()
    object Failure : HomeState()
    object Cancelled : HomeState()
    object Processing : HomeState()
    class TransactionState(val externalTransactionId: String, val authorized: Boolean) : HomeState()
}
