/*
 * Search screen for a charger id. On attach it builds the account popups, asks the presenter to
 * check the account and enables the search button from the stored user. A click shows a spinner
 * and calls presenter.search, which answers through showConnectors or showError. Several results
 * open a list screen, and one result starts charging, routed by whether a token is stored. No
 * results set an error on the input. Popups are rebuilt on each attach and dismissed when the view
 * detaches.
 */
package se.melvetro.bee.ui.charge.search

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler
import com.github.razir.progressbutton.DrawableButton
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import javax.inject.Inject
import kotlinx.android.synthetic.main.controller_charge_search.*
import se.melvetro.bee.GetConnectorsQuery
import se.melvetro.bee.R
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.firebase.config.RemoteConfigReader
import se.melvetro.bee.injection.ChargeComponent
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.mapper.SearchResultMapper
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewController
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpViewController
import se.melvetro.bee.ui.charge.search.multiple.SearchMultipleResponseViewController
import se.melvetro.bee.ui.charge.start.StartChargingViewController
import se.melvetro.bee.ui.help.HelpActivity
import se.melvetro.bee.ui.profile.ProfileActivity
import se.melvetro.bee.util.ActivityUtil
import se.melvetro.bee.util.DialogHelper
import se.melvetro.bee.util.addOnTextChanged
import se.melvetro.bee.util.mapping.SearchResultConverter

/**
 * id, when given, prefills the search input in initInput.
 */
class SearchChargerViewController(private val id: String?) :
    BaseController<SearchChargerView, SearchChargerPresenter>(),
    SearchChargerView {

    constructor() : this(null)

    @Inject
    lateinit var searchChargerPresenterFactory: SearchChargerPresenterFactory

    @Inject
    lateinit var firebaseConfig: RemoteConfigReader

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    @Inject
    lateinit var directChargingSessionRepository: DirectChargingSessionRepository

    /**
     * The three popups are recreated in createPopups on every attach and shown from
     * showAccountWarnings.
     */
    private var paymentMethodPopup: PopupWindow? = null
    private var verifyEmailPopup: PopupWindow? = null
    private var blockedPopup: PopupWindow? = null

    override val layoutId: Int
        get() = R.layout.controller_charge_search

    override val toolbarColor: Int
        @ColorRes
        get() = R.color.white

    override val toolbarType: ToolbarType
        get() = ToolbarType.BACK

    override fun injectActivityComponent(component: ChargeComponent) {
        component.injectSearchCharger(this)
    }

    override fun onAttach(view: View) {
        // createPopups runs before checkAccount because the account check can lead to
        // showAccountWarnings, which shows these popups.
        super.onAttach(view)
        createPopups()
        // The button is bound before any progress or text-change animation is attached to it.
        bindProgressButton(searchChargeButton)
        presenter?.checkAccount()
        searchChargeButton.setOnClickListener(searchClickListener)
        initInput()
        searchChargeButton.attachTextChangeAnimator()
        // Every edit re-evaluates the account gate and clears any error that showError put on the
        // input.
        searchChargerInput.editText?.addOnTextChanged {
            searchChargeButton.isEnabled = isSearchAllowed
            searchChargerInput.error = null
        }

        // The listener unregisters itself after the first measured layout, so a new one is added
        // on each attach.
        searchChargeScrollLayout.viewTreeObserver.addOnGlobalLayoutListener(
            ScrollLayoutListener(
                searchChargeScrollLayout
            )
        )

        searchChargeHelp.setOnClickListener {
            // The help screen swaps in without animation, under its own router tag.
            val transaction = RouterTransaction.with(SearchChargerHelpViewController())
            transaction.tag("charge_search_help")
            transaction.pushChangeHandler(SimpleSwapChangeHandler())
            transaction.popChangeHandler(SimpleSwapChangeHandler())
            router.pushController(transaction)
        }
    }

    /**
     * Each call builds fresh PopupWindows and overwrites the earlier references. The verify-email
     * popup opens the mail app, the payment popup opens the profile and the blocked popup opens
     * help.
     */
    private fun createPopups() {
        verifyEmailPopup = DialogHelper.createDialogPopup(
            activity as Context,
            R.string.notification_verify_email_title,
            R.string.notification_verify_email_text,
            R.drawable.ic_mail_outline,
            View.OnClickListener { ActivityUtil.openEmailApp(activity) }
        )
        paymentMethodPopup = DialogHelper.createDialogPopup(
            activity as Context,
            R.string.notification_missing_payment_method_title,
            R.string.notification_missing_payment_method_text,
            R.drawable.ic_mail_outline,
            View.OnClickListener { openProfile() }
        )
        blockedPopup = DialogHelper.createDialogPopup(
            activity as Context,
            R.string.home_charge_blocked_popup_title,
            R.string.home_charge_blocked_unpaid_invoice_message,
            R.drawable.ic_lock2_orange,
            View.OnClickListener { openHelp() },
            null,
            null
        )
    }

    private var searchClickListener = View.OnClickListener {
        // Reads the input as a string. showLoading disables the button until hideLoading runs in
        // startCharging or showError.
        val search = "${searchChargerInput.editText?.text}"
        showLoading()
        presenter.search(search)
    }

    private fun initInput() {
        searchChargerInput.editText?.setText(id)
        searchChargeButton.isEnabled = isSearchAllowed
    }

    private fun openHelp() {
        startActivity(Intent(activity, HelpActivity::class.java))
    }

    private fun openProfile() {
        startActivity(Intent(activity, ProfileActivity::class.java))
        // The hosting activity is finished, so leaving the profile does not return to this screen.
        activity?.finish()
    }

    private val isSearchAllowed: Boolean
        get() {
            // With no stored user, search stays allowed; otherwise all four account conditions
            // must hold. Example: a verified email, a default payment method, no unpaid invoices
            // and no removal request give true, while an empty payment method alone gives false.
            val user = persistenceStorage.getUser() ?: return true
            return user.emailIsVerified && user.stripeDefaultPaymentMethod.isNotEmpty() &&
                    !user.hasUnpaidInvoices && !user.accountRemovalRequested
        }

    override fun showAccountWarnings() {
        // Each check is independent, so one user can get several popups at once; nothing shows
        // while the view is detached.
        val user = persistenceStorage.getUser()
        user?.let {
            if (!user.emailIsVerified) {
                view?.let { DialogHelper.showPopup(verifyEmailPopup, it) }
            }
            if (user.hasUnpaidInvoices) {
                view?.let {
                    // Only the blocked popup is skipped when it is already showing; a null popup
                    // yields null here and is not shown.
                    if (blockedPopup?.isShowing == false) {
                        DialogHelper.showPopup(blockedPopup, it)
                    }
                }
            }
            if (user.stripeDefaultPaymentMethod.isEmpty()) {
                view?.let { DialogHelper.showPopup(paymentMethodPopup, it) }
            }
        }
    }

    /**
     * Hides the keyboard, replaces the button text with a centred white spinner and disables the
     * button against repeat taps.
     */
    fun showLoading() {
        ActivityUtil.hideKeyboard(activity)
        searchChargeButton.showProgress {
            progressColor = Color.WHITE
            gravity = DrawableButton.GRAVITY_CENTER
        }
        searchChargeButton.isEnabled = false
    }

    override fun hideLoading(@StringRes newText: Int) {
        // hideProgress puts back newText, by default the button's title, and the button is enabled
        // again regardless of the account gate.
        searchChargeButton.hideProgress(newText)
        searchChargeButton.isEnabled = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedViewState)
        // Any direct-charging session state is cleared each time this view is created.
        directChargingSessionRepository.reset()
        return view
    }

    override fun createPresenter(): SearchChargerPresenter {
        return searchChargerPresenterFactory.create()
    }

    override fun showConnectors(connectors: List<GetConnectorsQuery.Connector>?) {
        if (connectors != null) {
            // The converted results decide the route. For example, 3 results push the list screen,
            // 1 starts charging and 0 shows NO_CONNECTOR_FOUND.
            val searchResults = SearchResultConverter.toSearchResults(connectors)
            when {
                searchResults.size >= 2 -> {
                    val transaction = RouterTransaction.with(SearchMultipleResponseViewController(searchResults))
                    transaction.tag("search_multiple_response")
                    transaction.pushChangeHandler(HorizontalChangeHandler())
                    transaction.popChangeHandler(HorizontalChangeHandler())
                    router.pushController(transaction)
                }
                searchResults.size == 1 -> {
                    startCharging(SearchResultMapper().map(searchResults.first()))
                }
                else -> {
                    showError(SearchChargerError.NO_CONNECTOR_FOUND)
                }
            }
        }
    }

    override fun onDestroyView(view: View) {
        // The blocked popup stays open here, unlike in onDetach.
        verifyEmailPopup?.dismiss()
        paymentMethodPopup?.dismiss()
        super.onDestroyView(view)
    }

    override fun onDetach(view: View) {
        // Detaching dismisses all three popups, including the blocked one that onDestroyView
        // leaves open.
        verifyEmailPopup?.dismiss()
        paymentMethodPopup?.dismiss()
        blockedPopup?.dismiss()
        super.onDetach(view)
    }

    fun startCharging(connector: Connector) {
        // Restores the button first, because this path does not go through showError.
        hideLoading()
        val token = persistenceStorage.getToken()
        // Only a null token leads to direct payment. A stored but blank token still opens the
        // start-charging screen, unlike checkAccount, which treats a blank token as absent.
        if (token != null) {
            (activity as? BaseActivity)?.pushController(StartChargingViewController(connector), "charge_start", HorizontalChangeHandler())
        } else {
            (activity as? BaseActivity)?.pushController(DirectPaymentViewController(connector), "direct_payment", HorizontalChangeHandler())
        }
    }

    override fun showError(error: SearchChargerError) {
        // The error text is set only while an activity is attached, but the button is restored in
        // either case.
        activity?.let {
            searchChargerInput.error = it.getString(error.text)
        }
        hideLoading()
    }
}
