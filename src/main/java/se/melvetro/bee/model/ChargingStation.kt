/*
 * Wraps one location from the locations query as a map cluster item, and turns it into JSON and
 * back through a reflection-based Moshi adapter. The clustering library reads the position, title
 * and snippet. toJson and fromJson let a station be passed around as a string.
 */
package se.melvetro.bee.model

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import se.melvetro.bee.LocationsQuery.Connector
import se.melvetro.bee.LocationsQuery.Coordinates
import se.melvetro.bee.LocationsQuery.LocationInfo
import se.melvetro.bee.util.CarrierBrand

class ChargingStation(
    private val coordinates: Coordinates?,
    val connectors: List<Connector>?,
    val locationInfo: LocationInfo?,
    val countryCode: String?,
    val locationId: String,
    val isRoaming: Boolean?,
    val operator: CarrierBrand
) : ClusterItem {

    override fun getPosition(): LatLng? {
        // If either coordinate is missing, the station has no position rather than a partial one.
        val latitude = coordinates?.latitude() ?: return null
        val longitude = coordinates?.longitude() ?: return null
        return LatLng(latitude, longitude)
    }

    override fun getTitle(): String {
        // A null locationInfo or name becomes the text "null", not an empty title.
        return locationInfo?.locationName().toString()
    }

    override fun getSnippet(): String? {
        return ""
    }

    fun toJson(): String {
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Built once for the class and shared by toJson and fromJson.
         */
        private val jsonAdapter: JsonAdapter<ChargingStation> = Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build().adapter(ChargingStation::class.java)
        fun fromJson(json: String): ChargingStation? {
            // Returns null when the JSON is the literal null; malformed JSON throws instead.
            return jsonAdapter.fromJson(json)
        }
    }
}
