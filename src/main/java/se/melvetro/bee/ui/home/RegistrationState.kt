/*
 * Pairs each registration state with its lowercase string value.
 */
package se.melvetro.bee.ui.home

enum class RegistrationState(val value: String) {
    REGISTERED("registered"),
    UNREGISTERED("unregistered")
}
