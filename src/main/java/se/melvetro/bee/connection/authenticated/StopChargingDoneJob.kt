/*
 * Invokes the completion callback directly on the caller's thread.
 */
package se.melvetro.bee.connection.authenticated

fun stopChargingDoneJob(onDone: () -> Unit) {
    onDone()
}
