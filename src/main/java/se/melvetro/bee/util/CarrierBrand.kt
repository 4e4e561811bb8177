/*
 * Maps carrier codes to display names. fromName matches codes case-insensitively and falls back to
 * UNKNOWN, whose name is empty.
 */
package se.melvetro.bee.util

enum class CarrierBrand(val value: String) {
    EDR("Eon"),
    EFC("Eon"),
    CKE("Circle K"),
    MER("MER"),
    UNKNOWN("");

    companion object {
        fun fromName(input: String): CarrierBrand {
            return values().firstOrNull {
                it.name.equals(input, ignoreCase = true)
            } ?: UNKNOWN
        }
    }
}
