/*
 * Lists invoices with dividers and opens a tapped invoice's URL in another app. onCreateView
 * builds the list and keeps its adapter, onViewCreated asks the presenter to load, and results
 * come back through showInvoices, which toggles the empty and list groups and hands the sorted
 * invoices to the adapter; onDestroyView unsubscribes.
 */
package se.melvetro.bee.ui.profile.invoices

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.database.invoice.InvoiceEntity
import se.melvetro.bee.storage.database.invoice.InvoicesRepository
import se.melvetro.bee.ui.profile.invoices.adapter.InvoiceAdapter
import se.melvetro.bee.ui.profile.invoices.adapter.InvoiceClickListener
import se.melvetro.bee.util.LogoutManager

class InvoicesViewController : BaseController<InvoicesView, InvoicesPresenter>(), InvoicesView, InvoiceClickListener {

    /**
     * These injected fields must be set before createPresenter and onInvoiceClick run, since both
     * read them.
     */
    @Inject
    lateinit var invoicesRepository: InvoicesRepository
    @Inject
    lateinit var navigationUtil: LogoutManager
    @Inject
    lateinit var packageManager: PackageManager

    /**
     * Set only inside onCreateView when an activity is present; until then showInvoices would fail
     * on this uninitialized lateinit.
     */
    lateinit var invoicesAdapter: InvoiceAdapter

    override val defaultTitleRes = R.string.invoices_title

    override val toolbarType: ToolbarType
        get() = ToolbarType.BACK

    override fun injectAppComponent(component: AppComponent) {
        component.injectInvoicesView(this)
    }

    override fun showInvoices(notifications: List<InvoiceEntity>) {
        // Exactly one of the two groups is visible: the empty state for an empty list, the invoice
        // list otherwise.
        view?.findViewById<Group>(ViewIds.emptyStateGroup)?.let {
            it.isVisible = notifications.isEmpty()
        }

        view?.findViewById<Group>(ViewIds.invoicesGroup)?.let {
            it.isVisible = notifications.isNotEmpty()
        }

        // Sorting happens here, newest first, so the adapter gets the list in display order
        // whatever order the repository emits.
        invoicesAdapter.setInvoices(notifications.sortedWith(InvoiceDateComparator()))
    }

    override fun onInvoiceClick(itemView: View, invoiceEntity: InvoiceEntity) {
        val intent = Intent(Intent.ACTION_VIEW,
                Uri.parse(invoiceEntity.url)
        )
        // Without an app that can open the URL the tap does nothing instead of throwing on an
        // unhandled intent.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // Loading starts only after the view exists, since results go straight into its groups and
        // adapter.
        presenter.loadInvoices()
    }

    override fun createPresenter(): InvoicesPresenter = InvoicesPresenterImpl(invoicesRepository, navigationUtil)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)

        view.apply {
            activity?.let { activity ->
                findViewById<RecyclerView>(ViewIds.invoicesList).apply {
                    layoutManager = LinearLayoutManager(activity)
                    val dividerItemDecoration = DividerItemDecoration(activity, LinearLayoutManager.VERTICAL)
                    // When the divider drawable is missing, the decoration keeps its default
                    // divider.
                    androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.divider_messages)?.apply { dividerItemDecoration.setDrawable(this) }
                    addItemDecoration(dividerItemDecoration)
                    adapter = InvoiceAdapter().apply {
                        setClickListener(this@InvoicesViewController)
                        invoicesAdapter = this
                    }
                }
            }
        }
        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Clearing the subscription here stops results from arriving after the view is gone.
        presenter.unsubscribe()
    }

    override val layoutId = R.layout.controller_invoices
    override val toolbarColor = R.color.colorPrimary
}
