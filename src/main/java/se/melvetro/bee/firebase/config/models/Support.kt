/*
 * Holds the JSON shape of support_config, mapping snake_case JSON keys to two number strings.
 */
package se.melvetro.bee.firebase.config.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class Support(
    @Json(name = "number_se") val numberSe: String,
    @Json(name = "number_no") val numberNo: String
)
