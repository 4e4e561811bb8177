package se.melvetro.bee.util

import android.util.Patterns

object Validator {

    fun isValidEmail(email: String): Boolean {
        // The whole string must match, so leading or trailing spaces fail.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * It may be worth replacing the simple length-check with a more advanced password strength meter.
     */
    fun isValidPassword(password: String): Boolean {
        // The check is inclusive: "abcdef" passes and "abcde" fails.
        return (password.length >= 6)
    }

}
