package se.melvetro.bee

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.melvetro.bee.standin.StandInServer

/**
 * The start command (README): Robolectric is the host. It has created App from the manifest; this
 * starts the stand-in server, launches the launcher activity and follows the activities it starts,
 * printing each and the texts it shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = StandInServer()
        System.setProperty("bee.server.url", server.start())
        println("Stand-in server at ${System.getProperty("bee.server.url")}")
        System.getProperties().stringPropertyNames().filter { it.startsWith("bee.remoteconfig.") }
            .associate { it.removePrefix("bee.remoteconfig.") to System.getProperty(it) }
            .let { FirebaseRemoteConfig.getInstance().setRemoteValues(it) }

        var intent = App.shared.packageManager.getLaunchIntentForPackage(App.shared.packageName)
        var screens = 0
        while (intent?.component != null && screens++ < 4) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            println("== ${activityClass.simpleName}")
            texts(activity.window.decorView).forEach { println("   $it") }
            intent = shadowOf(activity).nextStartedActivity
            intent?.let { println("-> starts ${it.component?.className ?: it}") }
        }
        server.shutdown()
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
