/*
 * Holds the JSON shape of the info_message value, whose JSON keys match these property names.
 */
package se.melvetro.bee.firebase.config.models

import androidx.annotation.Keep

@Keep
data class InfoMessage(
    val title: String,
    val desc: String,
    val showFrom: String,
    val showTo: String,
    val repeat: Boolean,
    val active: Boolean,
    val displayTime: Int
)
