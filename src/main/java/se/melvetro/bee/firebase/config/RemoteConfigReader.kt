/*
 * Parses JSON strings stored under fixed Firebase Remote Config keys into model objects with
 * Moshi, building a new adapter on each call, and reads boolean flags keyed by RemoteConfigValue.
 */
package se.melvetro.bee.firebase.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.squareup.moshi.Moshi
import java.io.EOFException
import se.melvetro.bee.firebase.config.models.HiddenCountries
import se.melvetro.bee.firebase.config.models.InfoMessage
import se.melvetro.bee.firebase.config.models.Support
import se.melvetro.bee.model.AppLifeEnded

class RemoteConfigReader(
    private val remoteConfig: FirebaseRemoteConfig,
    private val moshi: Moshi
) {
    /**
     * An EOFException while parsing gives null, and any other parse exception reaches the caller.
     */
    fun getSupport() = try {
        moshi.adapter(Support::class.java).fromJson(
            remoteConfig.getString("support_config")
        )
    } catch (e: EOFException) {
        null
    }

    /**
     * There is no catch here, so every parse failure propagates to the caller.
     */
    fun getHiddenCountries() =
        moshi.adapter(HiddenCountries::class.java).fromJson(
            remoteConfig.getString("hidden_countries")
        )

    fun getInfoMessage() = try {
        moshi.adapter(InfoMessage::class.java).fromJson(
            remoteConfig.getString("info_message")
        )
    } catch(e: EOFException) {
        null
    }

    /**
     * This catches every Exception, so any malformed value gives null.
     */
    fun getAppLifeEnded() = try {
        moshi.adapter(AppLifeEnded::class.java).fromJson(
            remoteConfig.getString("app_life_ended")
        )
    } catch(e: Exception) {
        null
    }

    /**
     * Looks up the enum's key string and converts the stored value to a boolean.
     */
    fun getBooleanValue(key: RemoteConfigValue) = with(remoteConfig) {
        this[key.value].asBoolean()
    }
}
