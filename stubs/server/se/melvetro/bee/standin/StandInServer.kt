// Stand-in for the app's GraphQL backend, which can't be had here. A small working server on a
// loopback port (OkHttp's MockWebServer serves HTTP and the WebSocket), keyed on operationName with
// its variables, holding its state in memory and its stations in standin-data.json. Each answer is
// projected onto the operation's own selection, __typename included. The start command and the tests
// run it; `mvn -B -q test-compile exec:java` with the main class below runs it alone.
package se.melvetro.bee.standin

import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.round
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy

class GraphQlError(val code: String, message: String) : RuntimeException(message)

@Suppress("UNCHECKED_CAST")
class StandInServer(private val tokenLifetimeMillis: Long = 15 * 60 * 1000L) {

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val data = json.fromJson(
        StandInServer::class.java.getResourceAsStream("/standin-data.json")!!.reader().readText()
    ) as Map<String, Any?>
    private val server = MockWebServer()

    class User(
        val email: String, var password: String, val keyId: String, var name: String? = null,
        var phoneNumber: String? = null, var emailIsVerified: Boolean = false,
        var stripeDefaultPaymentMethod: String? = null, var cardNumber: String? = null,
        var accountRemovalRequested: Boolean = false, val invoices: MutableList<Map<String, Any?>> = mutableListOf(),
    )

    class Token(val email: String, val expiresAt: Long)

    class Transaction(
        val id: String, val keyId: String, val connector: Map<String, Any?>, val location: Map<String, Any?>,
        var status: String, val requestedAt: Instant, var startedAt: Instant? = null, var stoppedAt: Instant? = null,
    )

    class Session(
        val id: String, val token: String, val connector: Map<String, Any?>, val location: Map<String, Any?>,
        var status: String = "PENDING", var receiptEmail: String? = null, var paymentMethod: String? = null,
        var startedAt: Instant? = null, val listeners: MutableList<(Session) -> Unit> = mutableListOf(),
        var awaitingConfirmation: Boolean = false,
    )

    val users = ConcurrentHashMap<String, User>()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val refreshTokens = ConcurrentHashMap<String, String>()
    val transactions = ConcurrentHashMap<String, Transaction>()
    private val chargingTokens = ConcurrentHashMap.newKeySet<String>()
    val sessions = ConcurrentHashMap<String, Session>()
    /** While true the server is out of reach: each connection is dropped before any answer. */
    @Volatile
    var down = false
    /** How long each HTTP answer takes to arrive, as over a slow network. */
    @Volatile
    var latencyMillis = 0L
    /** Operation names in the order they arrived, for a look at what the app asked. */
    val operations: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val locations get() = data["locations"] as List<Map<String, Any?>>

    init {
        for (seed in data["users"] as List<Map<String, Any?>>) {
            val user = User(
                seed["email"] as String, seed["password"] as String, seed["keyId"] as String,
                seed["name"] as String?, seed["phoneNumber"] as String?, seed["emailIsVerified"] == true,
            )
            user.invoices += seed["invoices"] as List<Map<String, Any?>>
            users[user.email] = user
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (down) {
                    MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                } else if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
                    MockResponse().withWebSocketUpgrade(SubscriptionSocket())
                } else {
                    // Every path and method is handled the same way: the operation is read from
                    // the request body only, so a GraphQL GET request with its query in the URL is
                    // not understood.
                    MockResponse().setHeader("Content-Type", "application/json")
                        .setBody(answer(request.body.readUtf8(), request.getHeader("Authorization")))
                        .setHeadersDelay(latencyMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
                }
        }
    }

    fun start(): String {
        server.start(java.net.InetAddress.getLoopbackAddress(), 0)
        return url()
    }

    fun url(): String = server.url("/api/v1").toString()

    fun shutdown() = server.shutdown()

    /** Ends every issued access token, as time would; refresh tokens stay good. */
    fun expireTokens() = tokens.replaceAll { _, token -> Token(token.email, 0) }

    /** Ends a started session at the charge point (the car is full or unplugged); the subscription tells the app. */
    fun completeSession(session: Session) = changeSession(session, "COMPLETED")

    /** Answers one GraphQL request body: {"operationName", "variables", "query"}. */
    fun answer(body: String, authorization: String?): String {
        val request = json.fromJson(body) as Map<String, Any?>
        // GraphQL over HTTP lets operationName be left out when the document holds one operation,
        // but every request here must name one: without it the cast throws before any answer is
        // built, and no GraphQL error is returned. The name alone picks the resolver, and the
        // query text only chooses which fields come back, so two documents under one name get the
        // same data.
        val name = request["operationName"] as String
        operations += name
        val variables = (request["variables"] as Map<String, Any?>?).orEmpty()
        val document = request["query"] as String
        return try {
            val root = resolve(name, variables, authorization?.removePrefix("Bearer "))
            write(mapOf("data" to project(root, Selection.parse(document))))
        } catch (error: GraphQlError) {
            write(
                mapOf(
                    "data" to null,
                    "errors" to listOf(mapOf("message" to error.message, "extensions" to mapOf("code" to error.code))),
                )
            )
        }
    }

    private fun user(token: String?): User = users[tokenEmail(token)] ?: throw GraphQlError("USER_NOT_FOUND", "No such user")

    /** The e-mail address a good token was issued to, whether or not that account is still there. */
    private fun tokenEmail(token: String?): String {
        val entry = tokens[token] ?: throw GraphQlError("UNAUTHENTICATED", "Unknown token")
        if (entry.expiresAt < System.currentTimeMillis()) throw GraphQlError("UNAUTHENTICATED", "Token expired")
        return entry.email
    }

    private fun issueTokens(email: String): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        val refreshToken = UUID.randomUUID().toString()
        tokens[token] = Token(email, System.currentTimeMillis() + tokenLifetimeMillis)
        refreshTokens[refreshToken] = email
        return mapOf("__typename" to "AuthPayload", "token" to token, "refreshToken" to refreshToken)
    }

    private fun resolve(name: String, v: Map<String, Any?>, token: String?): Map<String, Any?> = when (name) {
        "LoginMutation" -> {
            val user = users[(v["emailAddress"] as String).trim().lowercase()]
            if (user == null || user.password != v["password"]) {
                throw GraphQlError("INVALID_USER_CREDENTIALS", "Wrong e-mail address or password")
            }
            mapOf("login" to issueTokens(user.email))
        }
        "RegisterMutation" -> {
            val input = v["userInput"] as Map<String, Any?>
            val email = (input["emailAddress"] as String).trim().lowercase()
            if (users.containsKey(email)) throw GraphQlError("USER_ALREADY_REGISTERED", "The e-mail address is taken")
            if ((input["password"] as String?).orEmpty().length < 6) throw GraphQlError("REGISTRATION_ERROR", "Password too short")
            users[email] = User(email, input["password"] as String, "key-" + (users.size + 1))
            mapOf("register" to issueTokens(email))
        }
        "RefreshTokensMutation" -> {
            val email = refreshTokens.remove(v["refreshToken"]) ?: throw GraphQlError("UNAUTHENTICATED", "Unknown refresh token")
            tokens.remove(v["token"])
            mapOf("refreshTokens" to issueTokens(email))
        }
        "ResetPasswordMutation" -> mapOf("resetPassword" to users.containsKey((v["emailAddress"] as String).trim().lowercase()))
        "TermsQuery" -> mapOf(
            "terms" to mapOf("__typename" to "Terms", "term" to (data["terms"] as List<String>).map {
                mapOf("__typename" to "Term", "url" to it)
            })
        )
        "SupportQuery" -> mapOf("support" to data["support"])
        "UserQuery" -> mapOf("me" to profile(user(token)))
        "UpdateUserMutation" -> {
            val user = user(token)
            val input = v["userUpdateInput"] as Map<String, Any?>
            (input["name"] as String?)?.let { user.name = it }
            (input["phoneNumber"] as String?)?.let { user.phoneNumber = it }
            (input["stripeDefaultPaymentMethod"] as String?)?.let { user.stripeDefaultPaymentMethod = it }
            mapOf("updateUser" to profile(user))
        }
        // False when the account the mail was for is gone.
        "ResendMailConfirmation" -> mapOf("resendMailConfirmation" to users.containsKey(tokenEmail(token)))
        "RemoveAccountMutation" -> {
            user(token).accountRemovalRequested = true
            mapOf("requestAccountRemoval" to true)
        }
        "CreateEphemeralKeyMutation" -> {
            val user = user(token)
            val now = System.currentTimeMillis() / 1000
            mapOf(
                "createEphemeralKey" to mapOf(
                    "__typename" to "EphemeralKey", "id" to "ephkey_" + UUID.randomUUID(), "object" to "ephemeral_key",
                    "associated_objects" to listOf(mapOf("__typename" to "AssociatedObject", "type" to "customer", "id" to "cus_" + user.keyId)),
                    "created" to now, "expires" to now + 3600, "livemode" to false, "secret" to "ek_test_" + UUID.randomUUID(),
                )
            )
        }
        "InvoicesQuery" -> mapOf("invoices" to user(token).invoices.map { it + ("__typename" to "Invoice") })
        "LocationsQuery" -> mapOf("allLocations" to allLocations(v))
        "GetCapacities" -> mapOf("capacities" to data["capacities"])
        "ConnectorsByLocationQuery" -> {
            val location = locations.firstOrNull { it["locationId"] == v["locationId"] }
            mapOf(
                "connectorsByLocation" to mapOf(
                    "__typename" to "ConnectorsByLocation",
                    "connectors" to location?.let { connectors(it) }?.map { (connector, _) -> locationConnector(location, connector) }.orEmpty(),
                    "errorDescription" to if (location == null) "Unknown location" else null,
                )
            )
        }
        "GetConnectors" -> mapOf("connectors" to findConnectors(v).map { (location, connector) -> searchConnector(location, connector) })
        "StartChargingWithEvseMutation" -> {
            val user = user(token)
            val (location, connector) = connectorByEvse(v["evseId"] as String)
                ?: throw GraphQlError("INVALID_CHARGE_POINT", "Unknown charge point")
            // The start request is routed by country and operator: both must be the charge point's.
            if (v["countryCode"] != location["countryCode"] || v["operatorName"] != location["operatorName"]) {
                throw GraphQlError("INVALID_CHARGE_POINT", "No such charge point at this operator")
            }
            if (user.keyId != v["keyId"]) throw GraphQlError("START_CHARGING_ERROR", "Unknown key")
            requireStartable(location, connector)
            val transaction = Transaction("tx-" + (transactions.size + 1), user.keyId, connector, location, "Requested", Instant.now())
            transactions[transaction.id] = transaction
            mapOf(
                "startChargingWithEvse" to mapOf(
                    "__typename" to "StartCharging", "externalTransactionId" to transaction.id,
                    "chargePointResponse" to "Accepted", "errorDescription" to null,
                )
            )
        }
        "Transaction" -> {
            val transaction = transactionOf(user(token), v["externalTransactionId"] as String)
            // A charge point answers the start request on the next look: Requested moves to Started,
            // or to Rejected where the connector refuses remote starts; one that never answers
            // (remoteStart "unanswered") leaves it Requested.
            if (transaction.status == "Requested" && transaction.connector["remoteStart"] == "rejected") {
                transaction.status = "Rejected"
            } else if (transaction.status == "Requested" && transaction.connector["remoteStart"] != "unanswered") {
                transaction.status = "Started"
                transaction.startedAt = Instant.now()
            }
            mapOf(
                "transaction" to mapOf(
                    "__typename" to "Transaction", "id" to transaction.id, "status" to transaction.status,
                    "requestedAt" to transaction.requestedAt.toString(),
                    "chargePoint" to mapOf("__typename" to "ChargePoint", "location" to mapOf("__typename" to "Location", "id" to transaction.location["locationId"], "street" to street(transaction.location))),
                    "connector" to mapOf("__typename" to "Connector", "variant" to transaction.connector["variant"]),
                )
            )
        }
        "getActiveTransaction" -> {
            val user = user(token)
            val active = transactions.values.firstOrNull { it.keyId == user.keyId && it.status in listOf("Requested", "Started") }
            mapOf(
                "activeTransaction" to active?.let {
                    mapOf(
                        "__typename" to "Transaction",
                        "chargePoint" to mapOf("__typename" to "ChargePoint", "location" to mapOf("__typename" to "Location", "street" to street(it.location))),
                        "connector" to mapOf("__typename" to "Connector", "variant" to it.connector["variant"]),
                    )
                }
            )
        }
        "StopChargingMutation" -> {
            val transaction = transactionOf(user(token), v["externalTransactionId"] as String)
            if (transaction.status != "Started" && transaction.status != "Requested") throw GraphQlError("STOP_CHARGING_ERROR", "Not charging")
            transaction.status = "Completed"
            transaction.stoppedAt = Instant.now()
            mapOf("stopCharging" to mapOf("__typename" to "StopCharging", "chargePointResponse" to "Accepted", "errorDescription" to null))
        }
        "TransactionsByKey" -> {
            val user = user(token)
            mapOf(
                "transactionsByKey" to mapOf(
                    "__typename" to "TransactionsByKey", "errorDescription" to null,
                    "transactions" to transactions.values.filter { it.keyId == user.keyId }.map {
                        mapOf(
                            "__typename" to "KeyTransaction", "status" to it.status, "externalTransactionId" to it.id,
                            "keyId" to it.keyId, "chargePointId" to it.connector["chargePointId"], "connectorId" to it.connector["connectorId"],
                            "requestDateUTC" to it.requestedAt.toString(), "startDateUTC" to it.startedAt?.toString(),
                            "completeDateUTC" to it.stoppedAt?.toString(),
                        )
                    },
                )
            )
        }
        "TransactionsGetCDRsByKeyId" -> {
            val user = user(token)
            if (user.keyId != v["keyId"]) throw GraphQlError("USER_NOT_FOUND", "Unknown key")
            // An empty bound leaves that side open.
            val from = (v["startTime"] as String?)?.takeIf { it.isNotEmpty() }?.let { OffsetDateTime.parse(it).toInstant() }
            val to = (v["endTime"] as String?)?.takeIf { it.isNotEmpty() }?.let { OffsetDateTime.parse(it).toInstant() }
            mapOf(
                "transactionsGetCDRsByKeyId" to mapOf(
                    "__typename" to "ChargeDataRecords", "errorDescription" to null,
                    "chargeDataRecords" to transactions.values
                        .filter { it.keyId == user.keyId && it.stoppedAt != null }
                        .filter { (from == null || !it.stoppedAt!!.isBefore(from)) && (to == null || !it.stoppedAt!!.isAfter(to)) }
                        .map { chargeDataRecord(it) },
                )
            )
        }
        "directPaymentCreateChargingToken" -> {
            val id = "dpt-" + UUID.randomUUID()
            chargingTokens += id
            mapOf("directPaymentCreateChargingToken" to mapOf("__typename" to "ChargingToken", "id" to id))
        }
        "DirectPaymentActiveChargingSession" -> {
            // An operator that refuses remote starts answers a requested start on the next look.
            sessions.values.filter { it.token == v["token"] && it.status == "REQUESTED" && it.connector["remoteStart"] == "rejected" }
                .forEach { changeSession(it, "REJECTED") }
            mapOf(
                "directPaymentActiveChargingSession" to sessions.values
                    .firstOrNull { it.token == v["token"] && it.status in listOf("REQUESTED", "ACCEPTED", "STARTED") }?.let { session(it) }
            )
        }
        "directPaymentCreateChargingSession" -> {
            if (v["token"] !in chargingTokens) throw GraphQlError("UNAUTHENTICATED", "Unknown charging token")
            val (location, connector) = connectorByEvse(v["evse"] as String) ?: throw GraphQlError("INVALID_CHARGE_POINT", "Unknown charge point")
            val session = Session("dps-" + (sessions.size + 1), v["token"] as String, connector, location, receiptEmail = v["receiptEmail"] as String?)
            sessions[session.id] = session
            mapOf("directPaymentCreateChargingSession" to mapOf("__typename" to "ChargingSession", "id" to session.id, "token" to session.token, "evse" to connector["evseId"], "receiptEmail" to session.receiptEmail, "status" to session.status))
        }
        "directPaymentAttachPaymentMethod" -> {
            val session = sessionOf(v["session"])
            session.paymentMethod = v["paymentMethod"] as String
            // Operators that ask for strong customer authentication require a 3-D Secure step.
            val actionRequired = session.location["requiresCardAuthentication"] == true
            session.awaitingConfirmation = actionRequired
            mapOf("directPaymentAttachPaymentMethod" to mapOf("__typename" to "AttachPaymentMethod", "actionRequired" to actionRequired, "clientSecret" to "pi_${session.id}_secret"))
        }
        "directPaymentConfirmPaymentMethod" -> {
            val session = sessionOf(v["session"])
            if (session.paymentMethod != null) session.awaitingConfirmation = false
            mapOf("directPaymentConfirmPaymentMethod" to (session.paymentMethod != null))
        }
        "directPaymentStartCharging" -> {
            val session = sessionOf(v["session"])
            if (session.paymentMethod == null) throw GraphQlError("START_CHARGING_ERROR", "No payment method")
            if (session.awaitingConfirmation) throw GraphQlError("START_CHARGING_ERROR", "The payment is not confirmed")
            requireStartable(session.location, session.connector)
            changeSession(session, "REQUESTED")
            // The charge point accepts and starts at once; one that never answers (remoteStart
            // "unanswered") leaves it REQUESTED, one that refuses ("rejected") rejects it on the next look.
            if (session.connector["remoteStart"] == null) {
                session.startedAt = Instant.now()
                changeSession(session, "STARTED")
            }
            mapOf("directPaymentStartCharging" to mapOf("__typename" to "ChargingSession", "status" to session.status))
        }
        "directPaymentStopCharging" -> {
            val session = sessionOf(v["session"])
            // A session that has already ended (stopped at the charger, say) has nothing to stop: no session.
            if (session.status != "STARTED" && session.status != "COMPLETED") throw GraphQlError("STOP_CHARGING_ERROR", "Not charging")
            val stopped = session.status == "STARTED"
            if (stopped) changeSession(session, "COMPLETED")
            mapOf("directPaymentStopCharging" to if (stopped) mapOf("__typename" to "ChargingSession", "status" to session.status) else null)
        }
        "DirectPaymentSetReceiptEmail" -> {
            val session = sessionOf(v["session"])
            session.receiptEmail = v["receiptEmail"] as String
            mapOf("directPaymentSetReceiptEmail" to mapOf("__typename" to "ChargingSession", "status" to session.status))
        }
        else -> throw GraphQlError("BAD_REQUEST", "Unknown operation $name")
    }

    private fun profile(user: User) = mapOf(
        "__typename" to "User", "name" to user.name, "phoneNumber" to user.phoneNumber, "emailAddress" to user.email,
        "stripeCustomerId" to "cus_" + user.keyId, "blmsKeyId" to user.keyId, "emailIsVerified" to user.emailIsVerified,
        "hasUsedFreeCharge" to false, "freeChargeExternalTransactionId" to null,
        "stripeDefaultPaymentMethod" to user.stripeDefaultPaymentMethod, "cardNumber" to user.cardNumber,
        "hasUnpaidInvoices" to user.invoices.any { it["paid"] == false }, "accountRemovalRequested" to user.accountRemovalRequested,
    )

    private fun connectors(location: Map<String, Any?>) =
        (location["chargePoints"] as List<Map<String, Any?>>).flatMap { chargePoint ->
            (chargePoint["connectors"] as List<Map<String, Any?>>).map { (it + ("chargePointId" to chargePoint["chargePointId"])) to chargePoint }
        }

    private fun allConnectors() = locations.flatMap { location -> connectors(location).map { location to it.first } }

    private fun connectorByEvse(evse: String) = allConnectors().firstOrNull { it.second["evseId"] == evse }

    /** A connector with a charge on it is CHARGING, whatever the data file says. */
    private fun status(location: Map<String, Any?>, connector: Map<String, Any?>): String {
        val busy = transactions.values.any { it.connector["evseId"] == connector["evseId"] && it.status in listOf("Requested", "Started") } ||
            sessions.values.any { it.connector["evseId"] == connector["evseId"] && it.status in listOf("REQUESTED", "STARTED") }
        return if (busy) "CHARGING" else connector["status"] as String
    }

    /** A remote start needs a public connector that is free: AVAILABLE, or PREPARING with the cable in. */
    private fun requireStartable(location: Map<String, Any?>, connector: Map<String, Any?>) {
        if (connector["isAllowedToStartCharging"] == false) throw GraphQlError("PRIVATE_CHARGE_POINT_ERROR", "Private charge point")
        if (status(location, connector) !in listOf("AVAILABLE", "PREPARING")) throw GraphQlError("START_CHARGING_ERROR", "The connector is busy")
    }

    private fun street(location: Map<String, Any?>) = "${location["streetName"]} ${location["houseNumber"]}"

    private fun allLocations(v: Map<String, Any?>): List<Map<String, Any?>> {
        val search = (v["search"] as String?)?.lowercase()
        val types = (v["connectors"] as List<String>?)?.takeIf { it.isNotEmpty() }
        return locations
            .filter { v["includeRoaming"] != false || it["isRoaming"] != true }
            .filter { search == null || listOf("locationName", "streetName", "city").any { key -> (it[key] as String).lowercase().contains(search) } }
            .filter { location -> types == null || connectors(location).any { it.first["variant"] in types } }
            .map { location ->
                val connectors = connectors(location).map { it.first }
                mapOf(
                    "__typename" to "Location", "locationId" to location["locationId"], "countryCode" to location["countryCode"],
                    "operatorName" to location["operatorName"], "isRoaming" to location["isRoaming"],
                    "coordinates" to mapOf("__typename" to "Coordinates", "latitude" to location["latitude"], "longitude" to location["longitude"]),
                    "locationInfo" to mapOf(
                        "__typename" to "LocationInfo", "locationName" to location["locationName"], "streetName" to location["streetName"],
                        "city" to location["city"], "country" to location["country"], "phone" to location["phone"],
                        "description" to location["description"], "accessInfo" to location["accessInfo"],
                        "pictureURLs" to location["pictureURLs"], "postalCode" to location["postalCode"], "houseNumber" to location["houseNumber"],
                    ),
                    "connectors" to connectors.groupBy { it["variant"] to it["capacity"] }.map { (key, group) ->
                        val statuses = group.map { status(location, it) }
                        mapOf(
                            "__typename" to "ConnectorGroup", "variant" to key.first, "capacity" to key.second,
                            "connectorCount" to group.size, "available" to statuses.count { it == "AVAILABLE" },
                            "occupied" to statuses.count { it in listOf("OCCUPIED", "CHARGING", "PREPARING") },
                            "error" to statuses.count { it in listOf("FAULTED", "UNAVAILABLE") },
                        )
                    },
                )
            }
    }

    private fun locationConnector(location: Map<String, Any?>, connector: Map<String, Any?>) = mapOf(
        "__typename" to "Connector", "chargePointId" to connector["chargePointId"], "connectorId" to connector["connectorId"],
        "name" to connector["variant"], "capacity" to connector["capacity"], "connectorTypeId" to connector["connectorTypeId"],
        "connectorStatus" to status(location, connector), "countryCode" to location["countryCode"],
        "operatorName" to location["operatorName"], "evseId" to connector["evseId"], "pricePerKwh" to connector["pricePerKwh"],
    )

    private fun locationOf(location: Map<String, Any?>) = mapOf(
        "__typename" to "Location", "id" to location["locationId"], "name" to location["locationName"],
        "street" to location["streetName"], "houseNumber" to location["houseNumber"], "postalCode" to location["postalCode"],
        "country" to location["country"], "city" to location["city"],
    )

    private fun chargePointOf(location: Map<String, Any?>, connector: Map<String, Any?>) = mapOf(
        "__typename" to "ChargePoint", "id" to connector["chargePointId"], "countryCode" to location["countryCode"],
        "operatorName" to location["operatorName"],
    )

    private fun searchConnector(location: Map<String, Any?>, connector: Map<String, Any?>) = mapOf(
        "__typename" to "Connector", "id" to connector["evseId"], "status" to status(location, connector),
        "variant" to connector["variant"], "isAllowedToStartCharging" to (connector["isAllowedToStartCharging"] != false),
        "pricePerKwh" to connector["pricePerKwh"], "capacity" to connector["capacity"], "location" to locationOf(location),
        "chargePoint" to chargePointOf(location, connector), "available" to (status(location, connector) == "AVAILABLE"),
    )

    /** By text: the EVSE id, connector id or station name holds it. By position: within radius degrees. */
    private fun findConnectors(v: Map<String, Any?>): List<Pair<Map<String, Any?>, Map<String, Any?>>> {
        val search = (v["search"] as String?)?.trim()?.lowercase()
        val position = v["position"] as Map<String, Any?>?
        return allConnectors().filter { (location, connector) ->
            if (search != null) {
                listOf(connector["evseId"], connector["connectorId"], location["locationName"]).any { (it as String).lowercase().contains(search) }
            } else if (position != null) {
                val radius = (position["radius"] as Number?)?.toDouble() ?: 0.1
                abs((location["latitude"] as Double) - (position["latitude"] as Number).toDouble()) <= radius &&
                    abs((location["longitude"] as Double) - (position["longitude"] as Number).toDouble()) <= radius
            } else {
                false
            }
        }
    }

    private fun transactionOf(user: User, id: String) =
        transactions[id]?.takeIf { it.keyId == user.keyId } ?: throw GraphQlError("INVALID_CHARGE_POINT", "Unknown transaction")

    /** Energy is the connector's power over the charging time; cost is energy at the kWh price, VAT 25 %. */
    private fun chargeDataRecord(transaction: Transaction): Map<String, Any?> {
        val start = transaction.startedAt ?: transaction.requestedAt
        val hours = (transaction.stoppedAt!!.toEpochMilli() - start.toEpochMilli()) / 3_600_000.0
        val energy = round2((transaction.connector["capacity"] as String).toDouble() * hours)
        val price = transaction.connector["pricePerKwh"] as String
        val cost = round2(energy * price.toDouble())
        return mapOf(
            // The numeric fields are Float in the schema: the transaction's number, energy, prices and costs.
            "__typename" to "ChargeDataRecord", "externalTransactionId" to transaction.id,
            "transactionId" to transaction.id.removePrefix("tx-").toDouble(),
            "chargePointId" to transaction.connector["chargePointId"], "connectorId" to transaction.connector["connectorId"],
            "calculatedEnergy" to energy, "selectedPrice" to price.toDouble(),
            "selectedPriceIncludingVat" to round2(price.toDouble() * 1.25), "calculatedCost" to cost,
            "calculatedCostIncludingVat" to round2(cost * 1.25), "timeStartUTC" to start.toString(),
            "timeStopUTC" to transaction.stoppedAt.toString(), "locationId" to transaction.location["locationId"],
            "address" to street(transaction.location), "connectorType" to transaction.connector["variant"],
        )
    }

    private fun round2(value: Double) = round(value * 100) / 100

    private fun sessionOf(id: Any?) = sessions[id] ?: throw GraphQlError("INVALID_CHARGE_POINT", "Unknown session")

    private fun session(session: Session) = mapOf(
        "__typename" to "ChargingSession", "id" to session.id, "evse" to session.connector["evseId"],
        "receiptEmail" to session.receiptEmail, "status" to session.status, "chargingStartedAt" to session.startedAt?.toString(),
        "connector" to mapOf(
            "__typename" to "Connector", "id" to session.connector["evseId"], "status" to status(session.location, session.connector),
            "variant" to session.connector["variant"], "pricePerKwh" to session.connector["pricePerKwh"],
            "location" to locationOf(session.location), "chargePoint" to chargePointOf(session.location, session.connector),
        ),
    )

    private fun changeSession(session: Session, status: String) {
        session.status = status
        session.listeners.toList().forEach { it(session) }
    }

    /** Apollo's subscription protocol (graphql-ws): init, ack, start, data, stop. */
    private inner class SubscriptionSocket : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = json.fromJson(text) as Map<String, Any?>
            when (message["type"]) {
                "connection_init" -> webSocket.send(write(mapOf("type" to "connection_ack")))
                "start" -> {
                    val id = message["id"]
                    val payload = message["payload"] as Map<String, Any?>
                    val selection = Selection.parse(payload["query"] as String)
                    val variables = payload["variables"] as Map<String, Any?>
                    operations += payload["operationName"] as String
                    val session = sessions[variables["session"]]
                    if (session == null) {
                        webSocket.send(write(mapOf("id" to id, "type" to "error", "payload" to mapOf("message" to "Unknown session"))))
                        return
                    }
                    val send: (Session) -> Unit = {
                        val data = project(mapOf("directPaymentChargingStatusChanged" to session(it)), selection)
                        webSocket.send(write(mapOf("id" to id, "type" to "data", "payload" to mapOf("data" to data))))
                    }
                    // In graphql-ws, stop ends the subscription, but here the listener stays on
                    // the session after stop and after the socket closes: a later status change
                    // still calls send under this id, and each start on the same session adds one
                    // more listener.
                    session.listeners += send
                    send(session)
                }
                "stop" -> webSocket.send(write(mapOf("id" to message["id"], "type" to "complete")))
                "connection_terminate" -> webSocket.close(1000, null)
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = Unit
    }

    /** A field of a GraphQL selection set, with the fields selected under it. */
    class Selection(val responseName: String, val fieldName: String, val children: List<Selection>) {
        companion object {
            /** The operation's root selection set. Arguments are skipped; aliases are kept. */
            fun parse(document: String): List<Selection> {
                // A GraphQL parser understands more than this one, which reads only fields,
                // aliases and parenthesised arguments. A fragment spread, inline fragment or
                // directive is split into one-character tokens and read as field names, so a
                // document that uses them is not projected as a GraphQL server would project it.
                // The operation header, with its variable definitions, is passed over by starting
                // after the first brace.
                val tokens = Regex("""[A-Za-z_][A-Za-z0-9_]*|[{}():]|"(?:[^"\\]|\\.)*"|\$|\S""").findAll(document).map { it.value }.toList()
                var position = tokens.indexOf("{") + 1
                fun set(): List<Selection> {
                    val fields = mutableListOf<Selection>()
                    while (tokens[position] != "}") {
                        var name = tokens[position++]
                        var responseName = name
                        if (tokens[position] == ":") {
                            name = tokens[position + 1]
                            position += 2
                        }
                        if (tokens[position] == "(") {
                            var depth = 0
                            do {
                                if (tokens[position] == "(") depth++ else if (tokens[position] == ")") depth--
                                position++
                            } while (depth > 0)
                        }
                        val children = if (tokens[position] == "{") {
                            position++
                            set().also { position++ }
                        } else {
                            emptyList()
                        }
                        fields += Selection(responseName, name, children)
                    }
                    return fields
                }
                return set()
            }
        }
    }

    private fun project(value: Any?, selection: List<Selection>): Any? = when {
        selection.isEmpty() || value == null -> value
        value is List<*> -> value.map { project(it, selection) }
        else -> {
            val map = value as Map<String, Any?>
            // There is no schema. A selected field that the answer map lacks comes back as null,
            // where a GraphQL server rejects a field its type does not define. A __typename on a
            // map without one reads Query rather than the object's own type.
            selection.associate { field ->
                field.responseName to if (field.fieldName == "__typename") map["__typename"] ?: "Query" else project(map[field.fieldName], field.children)
            }
        }
    }

    /** JSON with whole numbers written without a fraction, as Int fields are read. */
    private fun write(value: Any?): String = when (value) {
        null -> "null"
        is String -> json.toJson(value)
        is Boolean -> value.toString()
        is Double -> if (value % 1.0 == 0.0 && abs(value) < 1e15) value.toLong().toString() else value.toString()
        is Number -> value.toString()
        is Map<*, *> -> value.entries.joinToString(",", "{", "}") { json.toJson(it.key.toString()) + ":" + write(it.value) }
        is List<*> -> value.joinToString(",", "[", "]") { write(it) }
        else -> json.toJson(value.toString())
    }
}

/** Runs the stand-in server alone until the process is stopped; prints its URL. */
fun main() {
    val server = StandInServer()
    println("Stand-in server: " + server.start())
    Thread.currentThread().join()
}
