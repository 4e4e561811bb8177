package se.melvetro.bee.ui.profile

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.json.JSONObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import se.melvetro.bee.App
import se.melvetro.bee.LoginMutation
import se.melvetro.bee.StandInRule
import se.melvetro.bee.model.User
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.invoice.InvoicesRepository
import se.melvetro.bee.storage.database.notification.NotificationEntity
import se.melvetro.bee.storage.database.notification.NotificationRepository

const val ANNA = "anna@bee.example"

/** Logs Anna in on the stand-in server and stores the session as the app's login does. */
fun StandInRule.signInAnna(): User {
    val request = JSONObject()
        .put("operationName", "LoginMutation")
        .put("variables", JSONObject().put("emailAddress", ANNA).put("password", "secret1"))
        .put("query", LoginMutation.QUERY_DOCUMENT)
    val login = JSONObject(server.answer(request.toString(), null)).getJSONObject("data").getJSONObject("login")
    val user = User(ANNA, login.getString("token"), login.getString("refreshToken"))
    PersistenceStorage(App.shared).setUser(user)
    return user
}

/** The repositories as the app's component hands them to the profile screens. */
fun notificationRepository(): NotificationRepository =
    ProfileViewController().also { App.shared.applicationComponent.injectProfileView(it) }.notificationRepository

fun invoicesRepository(): InvoicesRepository =
    ProfileViewController().also { App.shared.applicationComponent.injectProfileView(it) }.invoicesRepository

/** Room refuses the main thread, which is the test's thread. */
fun Completable.awaitOffMain() = subscribeOn(Schedulers.io()).blockingAwait()

fun message(
    id: String,
    received: Date,
    isRead: Boolean = false,
    titles: Map<String, String> = mapOf("title_eng" to "Title $id"),
    bodies: Map<String, String> = mapOf("body_eng" to "Body $id"),
    userId: String = ANNA,
) = NotificationEntity(id, userId, titles, bodies, received, null, null, null, null, false, false, isRead)

/** The popup windows shown over the activity. */
fun Activity.popups(): List<View> =
    Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.filter { it !== window.decorView && it.isShown }

fun Activity.popupTexts(): List<String> = popups().flatMap { it.texts() }

fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** Opens the profile as the Home profile button does and waits until the user has been reloaded. */
fun StandInRule.openProfile(): ProfileActivity {
    val activity = org.robolectric.Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
    waitUntil { activity.findViewById<TextView>(se.melvetro.bee.R.id.profileGreeting).text.isNotEmpty() }
    return activity
}

val se.melvetro.bee.base2.BaseActivity.topController get() = router!!.backstack.last().controller

/** The message of the dialog shown last, once one is showing. */
fun StandInRule.awaitDialogMessage(): String {
    waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
}

val storage get() = PersistenceStorage(App.shared)

/** Starts and stops a charge on the server with the user's token; it ran for the given hours. */
fun StandInRule.chargeOnServer(token: String, evseId: String, hours: Int) {
    fun call(name: String, document: String, variables: JSONObject) = JSONObject(
        server.answer(JSONObject().put("operationName", name).put("variables", variables).put("query", document).toString(), "Bearer $token")
    ).getJSONObject("data")
    val started = call(
        "StartChargingWithEvseMutation", se.melvetro.bee.StartChargingWithEvseMutation.QUERY_DOCUMENT,
        JSONObject().put("keyId", "key-anna").put("evseId", evseId).put("countryCode", "SE").put("operatorName", "Bee"),
    )
    val id = started.getJSONObject("startChargingWithEvse").getString("externalTransactionId")
    call("StopChargingMutation", se.melvetro.bee.StopChargingMutation.QUERY_DOCUMENT, JSONObject().put("externalTransactionId", id))
    server.transactions[id]!!.apply { startedAt = stoppedAt!!.minusSeconds(hours * 3600L) }
}
