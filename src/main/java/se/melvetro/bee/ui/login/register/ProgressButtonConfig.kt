/*
 * Progress-button settings for the register button: a white spinner drawn in the button's centre
 * while registration is pending.
 */
package se.melvetro.bee.ui.login.register

import android.graphics.Color
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.ProgressParams

object ProgressButtonConfig: (ProgressParams) -> Unit {
	override fun invoke(config: ProgressParams) {
		config.progressColor = Color.WHITE
		config.gravity = DrawableButton.GRAVITY_CENTER
	}
}
