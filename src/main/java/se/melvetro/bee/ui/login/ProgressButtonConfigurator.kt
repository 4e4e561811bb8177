/*
 * Sets the login button's spinner to white and centred. Because it implements Function1, the
 * object itself can be passed where the progress library expects a configuration lambda, and
 * invoke just delegates to configureProgress.
 */
package se.melvetro.bee.ui.login

import android.graphics.Color
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.ProgressParams

/**
 * Singleton for configuring the progress button.
 */
object ProgressButtonConfigurator : Function1<ProgressParams, Unit> {
    fun configureProgress(progressParams: ProgressParams) {
        progressParams.progressColor = Color.WHITE
        progressParams.gravity = DrawableButton.GRAVITY_CENTER
    }

    override operator fun invoke(progressParams: ProgressParams) {
        configureProgress(progressParams)
    }
}
