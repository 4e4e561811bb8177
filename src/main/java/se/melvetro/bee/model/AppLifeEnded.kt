package se.melvetro.bee.model

/**
 * Every field is non-null with no default, so each must be supplied.
 */
data class AppLifeEnded(
    val title: String,
    val description: String,
    val newAppLinkTitle: String,
    val newAppLink: String,
    val active: Boolean
)

/** The name the remote-config reader and the splash screen use for this notice. */
typealias AppEndNotice = AppLifeEnded
