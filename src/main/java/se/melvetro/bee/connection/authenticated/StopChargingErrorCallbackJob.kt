/*
 * Passes the error from a stop-charging result to onError unchanged, even when that error is null.
 */
package se.melvetro.bee.connection.authenticated

import se.melvetro.bee.StopChargingMutation
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.model.RequestResult

fun stopChargingErrorCallbackJob(
    result: RequestResult<StopChargingMutation.StopCharging?>,
    onError: (RequestError?) -> Unit
) {
    onError(result.error)
}
