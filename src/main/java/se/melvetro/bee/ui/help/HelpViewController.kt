/*
 * Drives the help screen as a Conductor controller built on BaseController. onViewCreated sizes
 * the call and email buttons and wires the call, email, visit and retry buttons, then asks the
 * presenter to load. The presenter reports progress through changeViewState and hands over support
 * details through showSupport. showSupport stores the email address that the email button later
 * reads. The phone numbers come from getSupport at click time instead, so the two buttons read
 * different sources.
 */
package se.melvetro.bee.ui.help

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.google.android.material.button.MaterialButton
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.SupportQuery
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ContentState
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.util.DialogHelper

class HelpViewController : BaseController<HelpView, HelpPresenter>(), HelpView {

    /**
     * Matched as a substring of each meta entry's type in showSupport.
     */
    private val supportType: String = "email"
    /**
     * Stays null until showSupport finds a matching entry; while it is null, the email button does
     * nothing.
     */
    private var supportEmail: String? = null

    @Inject
    lateinit var helpPresenterFactory: HelpPresenterFactory

    override fun injectAppComponent(appComponent: AppComponent) {
        appComponent.injectHelpView(this)
    }

    override val layoutId: Int
        get() = R.layout.controller_help

    override val defaultTitleRes: Int = R.string.support_title

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val viewResources = activity?.resources
        val viewContext = activity
        // Each button gets half of the screen width left after both layout paddings and one button
        // gap. For example, 1080 px with 16 px padding and 16 px spacing gives (1080 - 48) / 2 =
        // 516. Without an activity the minimum width is 0.
        val buttonWidth = if (viewContext != null && viewResources != null) {
            val displayMetrics = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
            val sizeForLayoutPadding = viewResources.getDimension(R.dimen.layout_padding) * 2
            val buttonPadding = viewResources.getDimension(R.dimen.normal_spacing)
            // The float padding sum is truncated by toInt before it is subtracted.
            val buttonWidth = displayMetrics.widthPixels - (sizeForLayoutPadding + buttonPadding).toInt()
            buttonWidth / 2
        } else {
            0
        }
        this.view!!.findViewById<MaterialButton>(ViewIds.helpCallButton).let { callButton ->
            callButton.setMinimumWidth(buttonWidth)
            callButton.setOnClickListener {
                // When getSupport returns null, the click does nothing.
                presenter.getSupport()?.let { support ->
                    val message = arrayOf(
                            callButton.context.getString(R.string.support_dialog_button_call_se, support.numberSe),
                            callButton.context.getString(R.string.support_dialog_button_call_no, support.numberNo)
                    )
                    DialogHelper.createListDialog(callButton.context, R.string.support_call_button, message) { which ->
                        val intent = if (which.contains(support.numberSe)) {
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${support.numberSe}"))
                        } else {
                            Intent(Intent.ACTION_DIAL, Uri.parse("tel:${support.numberNo}"))
                        }
                        startActivity(intent)
                    }.show()
                }
            }
        }
        this.view!!.findViewById<MaterialButton>(ViewIds.helpEmailButton).let { emailButton ->
            emailButton.setMinimumWidth(buttonWidth)
            emailButton.setOnClickListener {
                supportEmail?.let {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse("mailto:$it") // only email apps should handle this
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // Shown when no installed app handles the mailto intent.
                        val error = DialogHelper.createErrorDialog(activity as Context, activity?.getString(R.string.error_email_no_client).toString(), null)
                        error.show()
                    }
                }
            }
        }
        this.view!!.findViewById<Button>(ViewIds.buttonVisitUs).let { visitUsButton ->
            visitUsButton.setOnClickListener {
                openSupportSite()
            }
        }
        this.view!!.findViewById<MaterialButton>(ViewIds.helpRetryButton).let { retryButton ->
            retryButton.setOnClickListener { presenter?.onRetry() }
        }

        // The first load goes through the same path as the retry button.
        presenter?.onRetry()
    }

    override fun createPresenter(): HelpPresenter2 = helpPresenterFactory.create()

    override val toolbarType: ToolbarType = ToolbarType.BACK

    override val toolbarColor: Int = R.color.white

    /**
     * ERROR leaves the content group's visibility as it was, and a null errorMessageId clears the
     * error text. EMPTY changes nothing.
     */
    override fun changeViewState(viewState: ContentState, errorMessageId: Int?) {
        when (viewState) {
            ContentState.LOADING -> {
                view!!.findViewById<LinearLayout>(ViewIds.helpErrorContainer).visibility = View.INVISIBLE
                view!!.findViewById<ProgressBar>(ViewIds.helpProgress).visibility = View.VISIBLE
                view!!.findViewById<Group>(ViewIds.helpContent).visibility = View.INVISIBLE
            }
            ContentState.ERROR -> {
                view!!.findViewById<TextView>(ViewIds.helpErrorText).text = errorMessageId?.let { id -> activity?.getString(id) }
                view!!.findViewById<ProgressBar>(ViewIds.helpProgress).visibility = View.INVISIBLE
                view!!.findViewById<LinearLayout>(ViewIds.helpErrorContainer).visibility = View.VISIBLE
            }
            ContentState.FINISHED -> {
                view!!.findViewById<ProgressBar>(ViewIds.helpProgress).visibility = View.INVISIBLE
                view!!.findViewById<LinearLayout>(ViewIds.helpErrorContainer).visibility = View.INVISIBLE
                view!!.findViewById<Group>(ViewIds.helpContent).visibility = View.VISIBLE
            }
            ContentState.EMPTY -> {}
        }
    }

    fun openSupportSite() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The site address comes from a string resource read through applicationContext.
        intent.data = Uri.parse(applicationContext?.getString(R.string.support_hubspot_url))
        startActivity(intent)
    }

    override fun showSupport(support: SupportQuery.Support2) {
        // Takes the value of the first meta entry whose type contains "email". A null meta list or
        // no match sets supportEmail to null.
        supportEmail = support.meta?.firstOrNull { it.type.contains(supportType) }?.value
    }
}
