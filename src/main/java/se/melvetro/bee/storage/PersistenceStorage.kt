/*
 * Keeps the signed-in user, the registration state and map filter settings in one private
 * SharedPreferences file named "persistence". Simple values are stored as primitives, while the
 * user, the registration state and the filter lists are stored as Moshi JSON strings, each with
 * its own lazily built adapter. No value is cached: every getter reads the preferences again and
 * decodes afresh, and every setter writes with apply, which updates memory at once and saves to
 * disk in the background. The update methods read the stored user, change fields and write the
 * whole object back, so they only have an effect once a user has been stored. The properties wrap
 * the get/set functions under distinct JVM names.
 */
package se.melvetro.bee.storage

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import se.melvetro.bee.model.User
import se.melvetro.bee.ui.components.ConnectorType
import se.melvetro.bee.ui.components.CountryCode
import se.melvetro.bee.ui.home.RegistrationState

class PersistenceStorage(
    private val context: Context,
) {
    private fun getPreferences(context: Context): SharedPreferences {
        // Android caches SharedPreferences per name, so looking the file up on every call returns
        // the same instance.
        return context.getSharedPreferences("persistence", Context.MODE_PRIVATE)
    }

    /**
     * Each adapter gets its own reflective Moshi instance, built on first use, so classes that are
     * never read or written cost nothing.
     */
    private val userAdapter: JsonAdapter<User> by lazy {
        val moshi = Moshi.Builder().add(
            KotlinJsonAdapterFactory(),
        ).build()
        moshi.adapter(User::class.java)
    }

    private val appModeAdapter: JsonAdapter<RegistrationState> by lazy {
        val moshi = Moshi.Builder().add(
            KotlinJsonAdapterFactory(),
        ).build()
        moshi.adapter(RegistrationState::class.java)
    }
    private val connectorTypeFiltersAdapter: JsonAdapter<List<ConnectorType>> by lazy {
        // Moshi needs the element type spelled out; MutableList::class.java maps to
        // java.util.List, giving an adapter for List<ConnectorType>.
        val type = Types.newParameterizedType(
            MutableList::class.java,
            ConnectorType::class.java,
        )
        val moshi = Moshi.Builder().add(
            KotlinJsonAdapterFactory(),
        ).build()
        moshi.adapter(type)
    }
    private val countryFiltersAdapter: JsonAdapter<List<CountryCode>> by lazy {
        val type = Types.newParameterizedType(
            MutableList::class.java,
            CountryCode::class.java,
        )
        val moshi = Moshi.Builder().add(
            KotlinJsonAdapterFactory(),
        ).build()
        moshi.adapter(type)
    }

    // Property forms of the getters and setters below, as many callers read them. The JVM names
    // differ so they do not clash with the getX()/setX() functions.
    var user: User?
        @JvmName("userProperty") get() = getUser()
        @JvmName("userProperty") set(value) = setUser(value)

    val token: String?
        @JvmName("tokenProperty") get() = getToken()

    var showWelcome: Boolean
        @JvmName("showWelcomeProperty") get() = getShowWelcome()
        @JvmName("showWelcomeProperty") set(value) = setShowWelcome(value)

    val minPowerFilter: Double
        @JvmName("minPowerFilterProperty") get() = getMinPowerFilter()

    val maxPowerFilter: Double
        @JvmName("maxPowerFilterProperty") get() = getMaxPowerFilter()

    val directPaymentKey: String?
        @JvmName("directPaymentKeyProperty") get() = getDirectPaymentKey()

    val stripeDefaultPaymentMethod: String?
        @JvmName("stripeDefaultPaymentMethodProperty") get() = getStripeDefaultPaymentMethod()

    val defaultConnectorTypeFilters: List<ConnectorType>?
        @JvmName("defaultConnectorTypeFiltersProperty") get() = getDefaultConnectorTypeFilters()

    val defaultCountryFilters: List<CountryCode>?
        @JvmName("defaultCountryFiltersProperty") get() = getDefaultCountryFilters()

    val otherOperatorsFilter: Boolean
        @JvmName("otherOperatorsFilterProperty") get() = getOtherOperatorsFilter()

    /**
     * Removes every key, including the user, so afterwards the getters return their defaults: no
     * user or token, showWelcome true, power filters 0 to 160.
     */
    fun clearPreferences() {
        getPreferences(context)
            .edit()
            .clear()
            .apply()
    }

    fun getAppMode(): RegistrationState? {
        val jsonString = getPreferences(context).getString("app_mode", null)
        // A missing or blank entry gives null instead of a parse error.
        return if (jsonString.isNullOrBlank()) null else appModeAdapter.fromJson(jsonString)
    }

    fun getMaxPowerFilter(): Double {
        // Stored as Float, so precision is lost on the way through: setMaxPowerFilter(22.1) reads
        // back as 22.100000381469727.
        return getPreferences(context).getFloat("max_power_filter", 160.0F).toDouble()
    }

    fun getMinPowerFilter(): Double {
        return getPreferences(context).getFloat("min_power_filter", 0.0F).toDouble()
    }

    fun getDefaultConnectorTypeFilters(): List<ConnectorType>? {
        val jsonString = getPreferences(context).getString("connector_type_filters", null)
        // Null means the filter was never saved; saving an empty list stores "[]", which reads
        // back as an empty list, so the two cases stay distinct.
        return if (jsonString.isNullOrBlank()) null else connectorTypeFiltersAdapter.fromJson(jsonString)
    }

    fun getDefaultCountryFilters(): List<CountryCode>? {
        val jsonString = getPreferences(context).getString("country_filter", null)
        return if (jsonString.isNullOrBlank()) null else countryFiltersAdapter.fromJson(jsonString)
    }

    fun getOtherOperatorsFilter(): Boolean {
        // Defaults to true until something is saved.
        return getPreferences(context).getBoolean("other_operators_filter", true)
    }

    fun getDirectPaymentKey(): String? {
        return getPreferences(context).getString("direct_payment_key", null)
    }

    fun getShowWelcome(): Boolean {
        return getPreferences(context).getBoolean("show_welcome", true)
    }

    fun getStripeDefaultPaymentMethod(): String? {
        // Decodes the whole stored user on each call; null when no user is stored.
        return getUser()?.stripeDefaultPaymentMethod
    }

    fun getToken(): String? {
        return getUser()?.token
    }

    fun getUser(): User? {
        val jsonString = getPreferences(context).getString("user", null)
        return if (jsonString.isNullOrBlank()) null else userAdapter.fromJson(jsonString)
    }

    fun updateTokens(newToken: String, newRefreshToken: String) {
        val jsonString = getPreferences(context).getString("user", null)
        // With no stored user, nothing is written and the new tokens are not kept.
        if (jsonString != null) {
            val user = userAdapter.fromJson(jsonString)
            user?.token = newToken
            user?.refreshToken = newRefreshToken

            getPreferences(context)
                .edit()
                .putString("user", userAdapter.toJson(user))
                .apply()
        }
    }

    /**
     * Stored as JSON and read back through the same adapter by getAppMode.
     */
    fun setAppMode(appMode: RegistrationState) {
        getPreferences(context)
            .edit()
            .putString("app_mode", appModeAdapter.toJson(appMode))
            .apply()
    }

    fun setDirectPaymentKey(token: String) {
        getPreferences(context)
            .edit()
            .putString("direct_payment_key", token)
            .apply()
    }

    /**
     * The Double is narrowed to Float here, which causes the precision loss noted on the getter.
     */
    fun setMaxPowerFilter(maxPower: Double) {
        getPreferences(context)
            .edit()
            .putFloat("max_power_filter", maxPower.toFloat())
            .apply()
    }

    fun setMinPowerFilter(minPower: Double) {
        getPreferences(context)
            .edit()
            .putFloat("min_power_filter", minPower.toFloat())
            .apply()
    }

    /**
     * The list is written whole, replacing any earlier one; an empty list stores "[]".
     */
    fun setDefaultConnectorTypeFilter(filters: List<ConnectorType>) {
        getPreferences(context)
            .edit()
            .putString(
                "connector_type_filters",
                connectorTypeFiltersAdapter.toJson(filters),
            )
            .apply()
    }

    fun setDefaultCountryFilters(countryFilters: List<CountryCode>) {
        getPreferences(context)
            .edit()
            .putString("country_filter", countryFiltersAdapter.toJson(countryFilters))
            .apply()
    }

    fun setOtherOperatorsFilter(otherOperatorsFilter: Boolean) {
        getPreferences(context)
            .edit()
            .putBoolean("other_operators_filter", otherOperatorsFilter)
            .apply()
    }

    fun setShowWelcome(showWelcome: Boolean) {
        getPreferences(context)
            .edit()
            .putBoolean("show_welcome", showWelcome)
            .apply()
    }

    /**
     * Replaces the whole stored user, unlike the update methods, which change only chosen fields.
     */
    fun setUser(user: User?) {
        getPreferences(context)
            .edit()
            .putString("user", userAdapter.toJson(user))
            .apply()
    }

    /**
     * Only the three given fields can change; for example, updateUserBasicInfo("Ana", null, null)
     * changes the name and keeps the stored phone number and payment method.
     */
    fun updateUserBasicInfo(
        name: String?,
        phoneNumber: String?,
        stripeDefaultPaymentMethod: String?,
    ) {
        updateUserDetails(
            name = name,
            phoneNumber = phoneNumber,
            stripeCustomerId = null,
            blmsKeyId = null,
            emailIsVerified = null,
            stripeDefaultPaymentMethod = stripeDefaultPaymentMethod,
            cardNumber = null,
            hasUnpaidInvoices = null,
            accountRemovalRequested = null,
        )
    }

    /**
     * A null argument means "keep the stored value", so no field can be cleared to null through
     * this method; it has no effect when no user is stored.
     */
    fun updateUserDetails(
        name: String?,
        phoneNumber: String?,
        stripeCustomerId: String?,
        blmsKeyId: String?,
        emailIsVerified: Boolean?,
        stripeDefaultPaymentMethod: String?,
        cardNumber: String?,
        hasUnpaidInvoices: Boolean?,
        accountRemovalRequested: Boolean?,
    ) {
        val jsonString = getPreferences(context).getString("user", null)
        if (jsonString != null) {
            val user = userAdapter.fromJson(jsonString)
            if (name != null) {
                user?.name = name
            }
            if (phoneNumber != null) {
                user?.phoneNumber = phoneNumber
            }
            if (stripeCustomerId != null) {
                user?.stripeCustomerId = stripeCustomerId
            }
            if (blmsKeyId != null) {
                user?.blmsKeyId = blmsKeyId
            }
            if (emailIsVerified != null) {
                user?.emailIsVerified = emailIsVerified
            }
            if (cardNumber != null) {
                user?.cardNumber = cardNumber
            }
            if (stripeDefaultPaymentMethod != null) {
                user?.stripeDefaultPaymentMethod = stripeDefaultPaymentMethod
            }
            if (cardNumber != null) {
                user?.cardNumber = cardNumber
            }
            if (hasUnpaidInvoices != null) {
                user?.hasUnpaidInvoices = hasUnpaidInvoices
            }
            if (accountRemovalRequested != null) {
                user?.accountRemovalRequested = accountRemovalRequested
            }
            // The changed user is serialized and written back as a whole under the same key.
            getPreferences(context)
                .edit()
                .putString("user", userAdapter.toJson(user))
                .apply()
        }
    }
}
