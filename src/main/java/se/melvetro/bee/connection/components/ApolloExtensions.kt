/*
 * Wraps Apollo mutations and queries as suspend calls that either return the typed data or throw
 * `RequestException`. Each function builds the call, awaits it, and then checks it in order:
 * GraphQL errors first, then missing data. Network failures map to `NETWORK_ERROR`, and other
 * exceptions map to `GENERIC`. Every failure is logged to `CrashReporter` before it is thrown
 * again.
 */
package se.melvetro.bee.connection.components

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.cache.http.HttpCachePolicy
import com.apollographql.apollo.coroutines.await
import com.apollographql.apollo.exception.ApolloNetworkException
import se.melvetro.bee.analytics.CrashReporter

/**
 * Runs a mutation request
 * @receiver ApolloClient where the mutation takes place
 */
suspend fun <D : Operation.Data, V : Operation.Variables, T, M : Mutation<D, T, V>> ApolloClient.runMutation(mutation: M): T {
    // If any step in the safe-call chain yields null, the function throws `GENERIC` instead of
    // returning.
    try {
        // Download
        val response = this
            .mutate(mutation)
            ?.toBuilder()
            ?.build()
            ?.await()
            ?: throw RequestException(RequestError.GENERIC)

        // Parse
        val result = response.data

        // Errors are checked before data, so a response that carries partial data together with
        // errors still throws a code taken from `RequestError.fromResponse`.
        when {
            response.hasErrors() -> {
                throw RequestException(RequestError.Companion.fromResponse(response))
            }

            result == null -> {
                throw RequestException(RequestError.GENERIC)
            }

            else -> {
                return result
            }
        }
    }
    catch (e: ApolloNetworkException) {
        CrashReporter.log("ApolloNetworkException mutation - message: ${e.message} | cause: ${e.cause}")
        // The original Apollo exception is kept as the cause, so it can still be inspected.
        throw RequestException(RequestError.NETWORK_ERROR, e)
    } catch (e: Exception) {
        CrashReporter.log("ApolloClient.runMutation(${mutation.name().name()}) - message: ${e.message} | cause: ${e.cause}")
        // The `RequestException`s thrown inside `try` are also caught here. They are logged and
        // rethrown unchanged, while any other exception is wrapped as `GENERIC`.
        throw e as? RequestException ?: RequestException(RequestError.GENERIC, e)
    }
}

/**
 * Runs a query request
 * @receiver ApolloClient where the query takes place
 */
suspend fun <D : Operation.Data, V : Operation.Variables, T, Q : Query<D, T, V>> ApolloClient.runQuery(
        query: Q,
        cachePolicy: HttpCachePolicy.Policy? = null): T {

    // Works the same way as `runMutation`, with one addition: the call can carry an HTTP cache
    // policy.
    try {
        // Compose
        val query2Call = this
            .query(query)
            ?.toBuilder()
            ?.apply {
                // A null `cachePolicy` leaves the client's default HTTP cache behaviour in place.
                cachePolicy?.let {
                    httpCachePolicy(it)
                }
            }
            ?.build()

        // Download
        val response = query2Call
            ?.await()
            ?: throw RequestException(RequestError.GENERIC)

        // Parse
        val result = response.data

        when {
            response.hasErrors() -> {
                throw RequestException(RequestError.Companion.fromResponse(response))
            }

            result == null -> {
                throw RequestException(RequestError.GENERIC)
            }

            else -> {
                return result
            }
        }
    }
    catch (e: ApolloNetworkException) {
        CrashReporter.log("ApolloNetworkException query - message: ${e.message} | cause: ${e.cause}")
        throw RequestException(RequestError.NETWORK_ERROR, e)
    } catch (e: Exception) {
        CrashReporter.log("ApolloClient.runQuery(${query.name().name()}) - message: ${e.message} | cause: ${e.cause}")
        throw e as? RequestException ?: RequestException(RequestError.GENERIC, e)
    }
}
