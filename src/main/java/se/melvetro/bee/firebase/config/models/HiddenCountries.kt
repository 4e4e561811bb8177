/*
 * Holds the JSON shape of the hidden_countries value, a list of country strings.
 */
package se.melvetro.bee.firebase.config.models

import androidx.annotation.Keep

@Keep
data class HiddenCountries(
    val countries: List<String>
)
