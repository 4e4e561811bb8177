/*
 * Room type conversions: nullable string maps go to and from JSON text through one Moshi instance,
 * and nullable dates go to and from millisecond longs. A null input gives a null output without
 * touching Moshi. The alias methods below only delegate to these four.
 */
package se.melvetro.bee.storage.database

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

// Converts string maps to JSON and dates to epoch milliseconds and back.
class Converters {
    /**
     * Built once per Converters instance and reused by both JSON methods.
     */
    private val moshi: Moshi =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    fun mapToJson(meta: Map<String, String>?): String? {
        return meta?.let {
            // A Map<String, String> adapter is looked up from the parameterized type on every
            // call; the let skips this for a null map.
            moshi.adapter<Map<String, String>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
            ).toJson(it)
        }
    }

    fun jsonToMap(meta: String?): Map<String, String>? {
        return meta?.let {
            // Malformed JSON text makes fromJson throw rather than return null.
            moshi.adapter<Map<String, String>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java
                )
            ).fromJson(it)
        }
    }

    fun longToDate(value: Long?): Date? {
        // Treats the long as epoch milliseconds: 1500 becomes a Date whose time is 1500, and
        // dateToLong gives back 1500.
        return value?.let { Date(it) }
    }

    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    // The names the DAO implementations call these conversions by.
    fun mapToString(meta: Map<String, String>?): String? = mapToJson(meta)

    fun stringToMap(meta: String?): Map<String, String>? = jsonToMap(meta)

    fun dateToTimestamp(date: Date?): Long? = dateToLong(date)

    fun timestampToDate(value: Long?): Date? = longToDate(value)

    /**
     * Same conversion as timestampToDate, kept under a second name.
     */
    fun fromTimestamp(value: Long?): Date? = longToDate(value)
}
