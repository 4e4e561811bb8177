/*
 * Maps server error codes to error kinds, each carrying a string resource id for its user message.
 * `fromResponse` reads `extensions.code` from the first GraphQL error, upper-cases it, and matches
 * it to an enum name. Anything it cannot read or match becomes `INTERNAL_SERVER_ERROR`.
 */
package se.melvetro.bee.connection.components

import com.apollographql.apollo.api.Response
import se.melvetro.bee.R
import java.util.Locale

/**
 * `SUCCESS` stores this value in place of a string resource id, so its `messageId` cannot be
 * passed to `getString`.
 */
private const val SUCCESS_CODE = -99

// Error types
enum class RequestError(val messageId: Int) {
    NETWORK_ERROR (R.string.error_network),
    GENERIC(R.string.generic_error_title),


    INVALID_USER_CREDENTIALS(R.string.error_invalid_user_credentials),
    INTERNAL_SERVER_ERROR(R.string.error_unknown),
    REGISTRATION_ERROR (R.string.error_registration_error),
    USER_ALREADY_REGISTERED (R.string.error_user_already_registered),
    USER_NOT_FOUND (R.string.error_user_not_found),
    INVALID_CHARGE_POINT (R.string.error_invalid_charge_point),
    START_CHARGING_ERROR (R.string.error_start_charging_error),
    STOP_CHARGING_ERROR (R.string.error_stop_charging_error),
    PRIVATE_CHARGE_POINT_ERROR (R.string.error_private_charge_point),
    USER_NOT_VERIFIED (R.string.notification_verify_email_text),

    SUCCESS (SUCCESS_CODE)
    ;

    companion object {

        // APOLLO specific

        const val EXTENSIONS = "extensions"
        const val CODE = "code"
        /**
         * Only the first error is read. For example, `{"code":"user_not_found"}` becomes
         * `USER_NOT_FOUND`. A missing code or non-`HashMap` extensions turns into the text "null",
         * which fails `valueOf`. An empty error list throws on `get(0)`. Both cases yield
         * `INTERNAL_SERVER_ERROR`.
         */
        fun fromResponse(response: Response<*>): RequestError {
            val code = try {
                response.errors?.get(0)?.customAttributes?.get(EXTENSIONS)
                    ?.run { this as? HashMap<String, Any> }
                    ?.get(CODE).toString()
            }catch (error: Exception){
                RequestError.INTERNAL_SERVER_ERROR.name
            }
            return try {
                // `Locale.ROOT` keeps the upper-casing independent of the device language; under a
                // Turkish locale, for example, "i" would not become "I".
                RequestError.valueOf(code.uppercase(Locale.ROOT))
            }catch (error: java.lang.IllegalArgumentException){
                RequestError.INTERNAL_SERVER_ERROR
            }
        }
    }
}
