/*
 * Carries an optional result of type T next to an optional RequestError.
 */
package se.melvetro.bee.connection.model

import se.melvetro.bee.connection.components.RequestError

data class RequestResult<out T>(val result: T?, val error: RequestError?)
