/*
 * Obtains a Stripe ephemeral key for the stored user's Stripe customer id and reports the outcome
 * to both the Stripe listener and an optional KeyCallback. When no customer id is stored, the user
 * is fetched again first and the id read from storage afterwards. The network request runs on
 * ioDispatcher, and each result is posted back on mainDispatcher.
 */
package se.melvetro.bee.custom

import android.content.Context
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import se.melvetro.bee.connection.authenticated.UserConnection
import se.melvetro.bee.storage.PersistenceStorage

class BeeEphemeralKeyProvider(
  context: Context,
  private val ioDispatcher: CoroutineDispatcher,
  private val mainDispatcher: CoroutineDispatcher,
  private val connection: UserConnection,
  private val persistenceStorage: PersistenceStorage
) : EphemeralKeyProvider {

  /**
   * Optional observer that gets the same outcome as the Stripe listener: the raw response string
   * on success, or "Error" on failure.
   */
  var callback: KeyCallback? = null

  override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
    val stripeCustomerId = persistenceStorage.user?.stripeCustomerId
    if (!stripeCustomerId.isNullOrEmpty()) {
      createKey(apiVersion, stripeCustomerId, keyUpdateListener)
    } else {
      // No customer id stored yet: reload the user and retry with the refreshed one
      connection.fetchMe({
        // If the refreshed user still has no customer id, neither the listener nor the callback is
        // called.
        persistenceStorage.user?.stripeCustomerId?.let {
          createKey(apiVersion, it, keyUpdateListener)
        }
      }, {
        // Failure code 0 with a fixed message, because the fetch error carries no detail here.
        keyUpdateListener.onKeyUpdateFailure(0, "Error")
        callback?.onResult("Error")
      })
    }
  }

  private fun createKey(apiVersion: String, stripeCustomerId: String, listener: EphemeralKeyUpdateListener) {
    // Each call makes its own scope, so the request is not tied to any caller lifecycle, and a
    // failure in one launch does not cancel other launches.
    CoroutineScope(ioDispatcher + SupervisorJob()).launch {
      try {
        val response = connection.createEphemeralKey(stripeCustomerId, apiVersion)
        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
          // Listener and callback both run on mainDispatcher, in this order, with the response
          // passed through unchanged.
          listener.onKeyUpdate(response)
          callback?.onResult(response)
        }
      } catch (e: Exception) {
        CoroutineScope(mainDispatcher + SupervisorJob()).launch {
          // Uses the exception message, or "Error" if the message is null, and also uses code 0.
          listener.onKeyUpdateFailure(0, e.message ?: "Error")
          callback?.onResult("Error")
        }
      }
    }
  }

  interface KeyCallback {
    fun onResult(result: String)
  }
}
