/*
 * Holds an account's email and tokens plus its profile and payment fields. Only the three
 * constructor fields are needed to build one. Each body property starts with a default and is
 * replaced when the JSON carries that key.
 */
package se.melvetro.bee.model

import com.squareup.moshi.Json

data class User (@Json(name = "email") val email: String,
                 @Json(name = "token") var token: String,
                 @Json(name = "refreshToken") var refreshToken: String) {

    /**
     * Body properties sit outside the constructor, so the generated equals, hashCode, copy and
     * toString ignore them.
     */
    @Json(name = "name")
    var name: String = ""

    @Json(name = "phoneNumber")
    var phoneNumber: String = ""

    @Json(name = "emailIsVerified")
    var emailIsVerified: Boolean = false

    @Json(name = "stripeCustomerId")
    var stripeCustomerId: String = ""

    @Json(name = "blmsKeyId")
    var blmsKeyId: String = ""

    @Json(name = "accountRemovalRequested")
    var accountRemovalRequested: Boolean = false

    @Json(name = "stripeDefaultPaymentMethod")
    var stripeDefaultPaymentMethod: String = ""

    @Json(name = "cardNumber")
    var cardNumber: String = ""

    @Json(name = "hasUnpaidInvoices")
    var hasUnpaidInvoices: Boolean = false

    companion object {
        const val UNKNOWN = "unknown"
    }

}
