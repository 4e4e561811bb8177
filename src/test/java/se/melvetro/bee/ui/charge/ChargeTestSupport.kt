package se.melvetro.bee.ui.charge

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import se.melvetro.bee.App
import se.melvetro.bee.LoginMutation
import se.melvetro.bee.R
import se.melvetro.bee.StandInRule
import se.melvetro.bee.StartChargingWithEvseMutation
import se.melvetro.bee.StopChargingMutation
import se.melvetro.bee.model.ChargePoint
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.ConnectorStatus
import se.melvetro.bee.model.Country
import se.melvetro.bee.model.Location
import se.melvetro.bee.model.User
import se.melvetro.bee.storage.PersistenceStorage

const val ANNA = "anna@bee.example"

/**
 * Logs anna in on the stand-in server and stores her as the app's user, with the account details
 * the server holds for her. By default she has a card and has paid her invoices, so she may charge.
 */
fun StandInRule.signIn(card: Boolean = true, invoicesPaid: Boolean = true): User {
    val anna = server.users.getValue(ANNA)
    if (card) anna.stripeDefaultPaymentMethod = "pm_card_visa"
    if (invoicesPaid) anna.invoices.replaceAll { it + ("paid" to true) }
    val login = operation(LoginMutation.QUERY_DOCUMENT, "LoginMutation", null, "emailAddress" to ANNA, "password" to "secret1")
        .getJSONObject("login")
    val user = User(ANNA, login.getString("token"), login.getString("refreshToken")).apply {
        name = anna.name.orEmpty()
        emailIsVerified = anna.emailIsVerified
        blmsKeyId = anna.keyId
        stripeDefaultPaymentMethod = anna.stripeDefaultPaymentMethod.orEmpty()
        hasUnpaidInvoices = anna.invoices.any { it["paid"] == false }
        accountRemovalRequested = anna.accountRemovalRequested
    }
    PersistenceStorage(App.shared).setUser(user)
    return user
}

/** The connector SE*BEE*E1003 (Type 2, 22 kW, 3.00 kr/kWh at Sergels torg) as the lists hand it on. */
fun sergelsType2() = Connector(
    id = "SE*BEE*E1003",
    status = ConnectorStatus.AVAILABLE,
    connectorType = "TYPE2",
    location = Location("se-sto-1", "Sergels torg", "Sergels torg", "1", "111 57", "Sweden", "Stockholm"),
    chargePoint = ChargePoint("cp-sto-2"),
    operatorName = "Bee",
    pricePerKWh = 3.0,
    countryCode = Country.SE,
)

/** SE*CIR*E5002 (CHAdeMO at a roaming partner's station in Malmo), which refuses remote starts. */
fun malmoChademo() = Connector(
    id = "SE*CIR*E5002",
    status = ConnectorStatus.PREPARING,
    connectorType = "CHAdeMO",
    location = Location("se-mal-1", "Malmo Triangeln", "Triangeln", "2", "211 43", "Sweden", "Malmo"),
    chargePoint = ChargePoint("cp-mal-1"),
    operatorName = "CKE",
    pricePerKWh = 6.0,
    countryCode = Country.SE,
)

private val launched = mutableListOf<ActivityController<out Activity>>()

/** Starts the activity as the system would, to be closed by [closeActivities]. */
fun <T : Activity> launch(activityClass: Class<T>, intent: Intent = Intent(App.shared, activityClass)): T =
    Robolectric.buildActivity(activityClass, intent).also { launched += it }.setup().get()

fun launchCharge(vararg extras: Pair<String, Any>): ChargeActivity {
    val intent = Intent(App.shared, ChargeActivity::class.java)
    extras.forEach { (key, value) ->
        when (value) {
            is String -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
        }
    }
    return launch(ChargeActivity::class.java, intent)
}

/**
 * Closes the activities the running test started, which stops their polling: a charge screen left
 * open would go on asking the next test's server. Activities of earlier tests (another application
 * instance) are only forgotten.
 */
fun closeActivities() {
    launched.filter { it.get().application === App.shared && !it.get().isDestroyed }
        .forEach { it.pause().stop().destroy() }
    launched.clear()
}

/** The controller on top of the activity's router. */
val ChargeActivity.top: Controller? get() = router?.backstack?.lastOrNull()?.controller

fun <T : android.view.View> ChargeActivity.view(id: Int): T = findViewById(id)

fun ChargeActivity.text(id: Int): String = view<TextView>(id).text.toString()

/** The message of the dialog shown last, or null when none is showing. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun Dialog.message(): String = findViewById<TextView>(android.R.id.message).text.toString()

/** Presses one of the dialog's buttons; the dialog hands the press on through the main looper. */
fun Dialog.press(which: Int) {
    (this as AlertDialog).getButton(which).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Sends one operation to the stand-in server as the app would, and gives its data. */
fun StandInRule.operation(document: String, name: String, user: User?, vararg variables: Pair<String, Any>): JSONObject {
    val request = JSONObject().put("operationName", name).put("query", document)
        .put("variables", JSONObject().apply { variables.forEach { (key, value) -> put(key, value) } })
    val answer = JSONObject(server.answer(request.toString(), user?.let { "Bearer " + it.token }))
    return answer.getJSONObject("data")
}

/** Starts a charge for the user on the server, as the start screen does; gives the transaction id. */
fun StandInRule.startOnServer(user: User, evse: String, operatorName: String = "Bee"): String =
    operation(
        StartChargingWithEvseMutation.QUERY_DOCUMENT, "StartChargingWithEvseMutation", user,
        "keyId" to user.blmsKeyId, "evseId" to evse, "countryCode" to "SE", "operatorName" to operatorName,
    ).getJSONObject("startChargingWithEvse").getString("externalTransactionId")

fun StandInRule.stopOnServer(user: User, transactionId: String) {
    operation(StopChargingMutation.QUERY_DOCUMENT, "StopChargingMutation", user, "externalTransactionId" to transactionId)
}

/** The connector ids of a connector list's rows, laid out as on a phone screen. */
fun RecyclerView.rowIds(): List<String> {
    measure(0, 0)
    layout(0, 0, 1000, 3000)
    return (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.nearbyConnectorDetailsId).text.toString() }
}

/** The texts of the popup windows shown over the activity. */
fun Activity.popupTexts(): List<String> =
    Shadow.extract<ShadowWindowManagerImpl>(windowManager).views
        .filter { it !== window.decorView && it.isShown }
        .flatMap { texts(it) }

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
