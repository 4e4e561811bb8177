package se.melvetro.bee.ui.login.register

import android.graphics.Color
import com.github.razir.progressbutton.h_2

/**
 * Stateless object, so one instance serves every showProgress call on the register button.
 */
object ProgressButtonConfig: (h_2) -> Unit {
	override fun invoke(config: h_2) {
		config.o(Color.WHITE)
		config.g(2)
	}
}
