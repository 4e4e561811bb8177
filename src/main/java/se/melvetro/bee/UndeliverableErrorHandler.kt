package se.melvetro.bee

import android.util.Log
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

/**
 * Global RxJava error handler that logs the message of undeliverable exceptions.
 */
internal object UndeliverableErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Other throwables are dropped silently. Installing any handler stops RxJava from
        // rethrowing them.
        if (e is UndeliverableException) {
            e.message?.let { msg -> Log.e("UndeliverableException:", msg) }
        }
    }
}
