/*
 * Asks the user for a star rating and sends them to the store listing, counting calls in shared
 * preferences to decide when to ask. The text and accent setters are chained first, since
 * buildDialog reads them. countAccess then raises the stored "numOfAccess" count and shows the
 * dialog once it reaches the given minimum, unless "disabled" is set. onClick decides what
 * follows: positive opens the store and turns off future prompts, neutral only turns them off, and
 * negative resets the count so the wait starts over.
 */
package se.melvetro.bee.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.ColorUtils
import se.melvetro.bee.R
import se.melvetro.bee.util.SdkVersions

class RateDialog(private val context: Context) : DialogInterface.OnClickListener {
    /**
     * Stored under the package name, so the keys "disabled" and "numOfAccess" persist across
     * launches.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)

    private var dialog: AlertDialog? = null
    private var starsView: View? = null
    private var ratingBar: RatingBar? = null
    private var contentView: TextView? = null
    private var listener: PositionListener? = null

    private var title = ""
    private var rateText = ""
    private var negativeText = ""
    private var neutralText = ""
    /**
     * -1 means no accent. Any other value is a color resource id, resolved in buildDialog.
     */
    private var accentColor: Int = -1

    private fun buildDialog() {
        val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialogTheme)
        val inflater = LayoutInflater.from(context)
        starsView = inflater.inflate(R.layout.view_stars, null)
        contentView = starsView?.findViewById(R.id.starsContent)
        contentView?.text = rateText
        ratingBar = starsView?.findViewById(R.id.starsRatingBar)

        if (accentColor != -1) {
            val accent: Int = ContextCompat.getColor(context, accentColor)
            // Alpha 50 of 255 gives a faint version of the accent for the empty-star layer.
            val partial = ColorUtils.setAlphaComponent(accent, 50)
            val stars: LayerDrawable? = ratingBar?.progressDrawable as LayerDrawable

            stars?.let {
                // The layers are read from the rating bar's progress drawable as 2 full, 1 half
                // and 0 underlay.
                val full = it.getDrawable(2)
                val half = it.getDrawable(1)
                val underlay = it.getDrawable(0)

                // BlendModeColorFilter exists only from Android 10 on, so older releases use the
                // PorterDuff overload.
                if (SdkVersions.isAndroid10OrLater()) {
                    full.colorFilter = BlendModeColorFilter(accent, BlendMode.SRC_ATOP)
                    half.colorFilter = BlendModeColorFilter(accent, BlendMode.SRC_ATOP)
                    underlay.colorFilter = BlendModeColorFilter(partial, BlendMode.SRC_IN)
                } else {
                    full.setColorFilter(accent, PorterDuff.Mode.SRC_ATOP)
                    half.setColorFilter(accent, PorterDuff.Mode.SRC_ATOP)
                    underlay.setColorFilter(partial, PorterDuff.Mode.SRC_IN)
                }
            }
        }

        builder.run {
            setTitle(title)
            setView(starsView)
            setNeutralButton(neutralText, this@RateDialog)
            setPositiveButton(android.R.string.ok, this@RateDialog)
            setNegativeButton(negativeText, this@RateDialog)
        }

        dialog = builder.create()

        // Any rating change turns back on the positive button that showDialog disabled.
        ratingBar?.setOnRatingBarChangeListener { _: RatingBar?, _, _ ->
            dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.run {
                if (!this.isEnabled) this.isEnabled = true
            }
        }
    }

    private fun markDisabled() {
        prefs.edit {
            putBoolean("disabled", true)
        }
    }

    private fun openStore() {
        val appPackageName = context.packageName

        // Tries the store app's market URI first. If no activity handles it, the web page for the
        // same package is opened.
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    private fun showDialog() {
        if (prefs.getBoolean("disabled", false)) {
            return
        }

        buildDialog()
        // Buttons exist only once the dialog is shown, so the disabling below must follow show().
        dialog?.show()
        // The positive button stays disabled until a rating is chosen
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.run {
            this.isEnabled = false
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun setNeutralText(@StringRes textRes: Int): RateDialog {
        neutralText = context.getString(textRes)
        return this
    }

    fun setNegativeText(@StringRes textRes: Int): RateDialog {
        negativeText = context.getString(textRes)
        return this
    }

    fun setRateText(rateText: String): RateDialog {
        this.rateText = rateText
        return this
    }

    fun setAccentColor(@ColorRes color: Int): RateDialog {
        accentColor = color
        return this
    }

    fun setTitle(title: String): RateDialog {
        this.title = title
        return this
    }

    fun countAccess(minAccessCount: Int) {
        buildDialog()

        // Example with minAccessCount 3: calls give counts 1, 2 and 3. The third call and every
        // later one show the dialog until it is disabled or the count is reset.
        val numOfAccess = prefs.getInt("numOfAccess", 0) + 1
        prefs.edit {
            putInt("numOfAccess", numOfAccess)
        }

        if (numOfAccess >= minAccessCount) {
            showDialog()
        }
    }

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            openStore()
            markDisabled()
            ratingBar?.also {
                // The rating is truncated, so 3.5 stars are reported as 3.
                val stars = it.rating.toInt()
                listener?.onPositionSelected(stars)
            }
        }

        if (which == DialogInterface.BUTTON_NEUTRAL) {
            markDisabled()
        }

        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Resetting to 0 means the prompt returns only after another minAccessCount calls.
            prefs.edit {
                putInt("numOfAccess", 0)
            }
        }

        // hide keeps the dialog object, so dismiss() can still close it later.
        dialog?.hide()
    }
}
