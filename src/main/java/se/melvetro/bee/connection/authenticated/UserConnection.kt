package se.melvetro.bee.connection.authenticated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import se.melvetro.bee.ResendMailConfirmationQuery
import se.melvetro.bee.UpdateUserMutation
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.analytics.CrashReporter
import se.melvetro.bee.type.UserInput

typealias ResponseResendMail = (Boolean) -> Unit
typealias ErrorResend = (RequestError) -> Unit

typealias ResponseUpdateUser = () -> Unit
typealias ErrorUpdateUser = (RequestError) -> Unit

class UserConnection {

    // ===========================================================
    // RESEND MAIL CONFIRMATION
    // ===========================================================
    fun resendMailConfirmation(
        onSuccess: ResponseResendMail,
        onError: ErrorResend
    ) {
        CoroutineScope(scope).launch {
            try {
                val query = ResendMailConfirmationQuery.builder().build()

                // A present result wins over any error in the same response, and a response with
                // neither calls no callback. Each callback runs under a fresh SupervisorJob, so it
                // is detached from any Job in scope and is not cancelled along with it.
                executeQuery(query) { result ->
                    result.result?.let { success ->
                        CoroutineScope(scope + SupervisorJob()).launch {
                            onSuccess(success)
                        }
                        return@executeQuery
                    }

                    result.error?.let { error ->
                        CoroutineScope(scope + SupervisorJob()).launch {
                            onError(error)
                        }
                        return@executeQuery
                    }
                }

            } catch (e: Exception) {
                // Exceptions caught here are recorded and reported to the caller as
                // RequestError.GENERIC.
                CrashReporter.instance.recordException(e)
                e.printStackTrace()
                CoroutineScope(scope + SupervisorJob()).launch {
                    onError(RequestError.GENERIC)
                }
            }
        }
    }



    // ===========================================================
    // UPDATE USER → Update User Info/Payment Method
    // ===========================================================
    fun updateUser(
        name: String?,
        email: String?,
        phoneNumber: String?,
        stripeDefaultPaymentMethod: String?,
        onSuccess: ResponseUpdateUser,
        onError: ErrorUpdateUser
    ) {
        CoroutineScope(scope).launch {
            try {
                val user = userStore.currentUser()

                // A null argument keeps the current user's stored value. The field is sent as null
                // only when that value is also null or there is no current user.
                val finalName = name ?: user?.name
                val finalEmail = email ?: user?.email
                val finalPhone = phoneNumber ?: user?.phoneNumber
                val finalPayment = stripeDefaultPaymentMethod ?: user?.stripeDefaultPaymentMethod

                val userInput = UserInput.builder()
                    .name(finalName)
                    .email(finalEmail)
                    .phoneNumber(finalPhone)
                    .stripeDefaultPaymentMethod(finalPayment)
                    .build()

                val mutation = UpdateUserMutation.builder()
                    .setUserUpdateInput(userInput)
                    .build()

                // As with the query above, result is checked before error, and a response with
                // neither calls nothing.
                executeMutation(mutation) { result ->

                    result.result?.let {
                        CoroutineScope(scope + SupervisorJob()).launch {
                            onSuccess()
                        }
                        return@executeMutation
                    }

                    result.error?.let { error ->

                        when (error) {
                            // Server-side failures: retry the mutation once through sessionRefresher
                            RequestError.INTERNAL_SERVER_ERROR, RequestError.GENERIC -> {
                                // Only these two errors get one more attempt, after
                                // sessionRefresher.refresh, with the same mutation. An error from
                                // that attempt goes straight to onError without a further retry.
                                sessionRefresher.refresh {

                                    executeMutation(mutation) { retry ->
                                        retry.result?.let {
                                            CoroutineScope(scope + SupervisorJob()).launch {
                                                onSuccess()
                                            }
                                            return@executeMutation
                                        }

                                        retry.error?.let { retryError ->
                                            CoroutineScope(scope + SupervisorJob()).launch {
                                                onError(retryError)
                                            }
                                            return@executeMutation
                                        }
                                    }
                                }
                            }

                            else -> {
                                // Every other error is passed on unchanged, with no retry.
                                CoroutineScope(scope + SupervisorJob()).launch {
                                    onError(error)
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // Exceptions caught here are recorded and reported to the caller as
                // RequestError.GENERIC.
                CrashReporter.instance.recordException(e)
                e.printStackTrace()
                CoroutineScope(scope + SupervisorJob()).launch {
                    onError(RequestError.GENERIC)
                }
            }
        }
    }
}
