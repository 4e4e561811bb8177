/*
 * Describes one charging connector with an optional status, place, price and country. It converts
 * to and from JSON through one shared Moshi adapter.
 */
package se.melvetro.bee.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

class Connector(
    val id: String,
    val status: ConnectorStatus?,
    val connectorType: String?,
    val location: Location?,
    val chargePoint: ChargePoint?,
    val operatorName: String?,
    val pricePerKWh: Double?,
    val countryCode: Country?
) {

    fun toJson(): String {
        return jsonAdapter.toJson(this)
    }

    companion object {
        /**
         * Created once; Moshi reads enum fields such as status and countryCode by exact constant
         * name, and any unknown name makes fromJson throw.
         */
        private val jsonAdapter: JsonAdapter<Connector> = Moshi.Builder().apply { add(KotlinJsonAdapterFactory()) }.build().adapter(Connector::class.java)
        fun fromJson(json: String): Connector? {
            return jsonAdapter.fromJson(json)
        }
    }

}
