package se.melvetro.bee

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.stripe.android.CustomerSession
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.standin.StandInServer

/**
 * Runs the stand-in server for one test and points the app at it; Remote Config starts from its
 * defaults and no Stripe customer session is left. Robolectric gives each test fresh preferences and
 * databases.
 */
class StandInRule(tokenLifetimeMillis: Long = 15 * 60 * 1000L) : ExternalResource() {

    val server = StandInServer(tokenLifetimeMillis)

    override fun before() {
        System.setProperty("bee.server.url", server.start())
        FirebaseRemoteConfig.getInstance().setRemoteValues(emptyMap())
        // The Stripe session is process-wide: one from an earlier test would keep its key.
        CustomerSession.endCustomerSession()
    }

    override fun after() {
        System.clearProperty("bee.server.url")
        server.shutdown()
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Condition not met within 10 s" }
            Thread.sleep(20)
        }
    }
}
