package se.melvetro.bee.connection

import java.lang.reflect.ParameterizedType
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Provider
import org.junit.Assert.assertNull
import se.melvetro.bee.App
import se.melvetro.bee.StandInRule
import se.melvetro.bee.connection.components.RequestError
import se.melvetro.bee.connection.unauthenticated.LoginConnection
import se.melvetro.bee.injection.AppComponent2
import se.melvetro.bee.storage.PersistenceStorage

const val ANNA = "anna@bee.example"

val storage get() = PersistenceStorage(App.shared)

/** The app's own instance of T: what the application component's provider for T hands out. */
inline fun <reified T> provided(): T {
    val field = AppComponent2::class.java.declaredFields
        .single { (it.genericType as? ParameterizedType)?.actualTypeArguments?.singleOrNull() == T::class.java }
    field.isAccessible = true
    return (field.get(App.shared.applicationComponent) as Provider<*>).get() as T
}

private class Outcome(val value: Any?, val error: RequestError?)

/** Runs a call that answers through a success and a failure callback and waits for either. */
private fun StandInRule.outcome(call: (onSuccess: (Any?) -> Unit, onFailure: (RequestError) -> Unit) -> Unit): Outcome {
    val outcome = AtomicReference<Outcome>()
    call({ outcome.set(Outcome(it, null)) }, { outcome.set(Outcome(null, it)) })
    waitUntil { outcome.get() != null }
    return outcome.get()
}

/** The value the call hands its success callback; it fails the test when the call fails. */
@Suppress("UNCHECKED_CAST")
fun <T> StandInRule.success(call: (onSuccess: (T) -> Unit, onFailure: (RequestError) -> Unit) -> Unit): T {
    val outcome = outcome { ok, fail -> call({ ok(it) }, fail) }
    assertNull("The call failed", outcome.error)
    return outcome.value as T
}

/** The RequestError the call hands its failure callback. */
fun StandInRule.failure(call: (onSuccess: (Any?) -> Unit, onFailure: (RequestError) -> Unit) -> Unit): RequestError =
    outcome(call).error ?: throw AssertionError("The call succeeded")

/** Logs Anna in through the app's LoginConnection, which stores her and her tokens. */
fun StandInRule.signIn() = success<Unit> { ok, fail -> provided<LoginConnection>().login(ANNA, "secret1", { ok(Unit) }, fail) }
