/*
 * Shows a list of connector details passed in at construction and turns a tap on a usable
 * connector into a charging flow. onCreateView lets the base class inflate the layout, then wires
 * the recycler view to the field adapter with this controller as click listener. onViewBound fills
 * that adapter from connectors. A tap on an Available or Preparing item is mapped to a Connector
 * and pushed onto the BaseActivity as one of two screens, chosen by whether a stored token exists.
 * The presenter is created by the injected factory.
 */
package se.melvetro.bee.ui.charge.search.multiple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.hannesdorfmann.mosby3.mvp.MvpView
import se.melvetro.bee.R
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.custom.RecyclerAdapter.ItemClickListener
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.model.Connector
import se.melvetro.bee.model.mapper.SearchResultMapper
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewController
import se.melvetro.bee.ui.charge.search.status.NearbyConnectorDetails
import se.melvetro.bee.ui.charge.search.status.NearbyConnectorDetailsAdapter
import se.melvetro.bee.ui.charge.start.StartChargingViewController
import se.melvetro.bee.ui.components.ConnectorStatus
import se.melvetro.bee.ui.components.DividerDecoration
import javax.inject.Inject

class SearchMultipleResponseViewController(
    private val connectors: List<NearbyConnectorDetails>?
) : BaseController<MvpView, SearchMultiplePresenter>(),
    MvpView,
    ItemClickListener<NearbyConnectorDetails> {

    /**
     * Argument-free constructor; with it connectors is null, so onViewBound leaves the adapter
     * without items.
     */
    constructor() : this(null)

    @Inject lateinit var searchMultiplePresenterFactory: SearchMultiplePresenterFactory
    @Inject lateinit var persistenceStorage: PersistenceStorage

    /**
     * Created with the controller, so setupRecyclerView and onViewBound both act on this one
     * instance whichever runs first.
     */
    private val adapter = NearbyConnectorDetailsAdapter()

    override val layoutId: Int = R.layout.controller_search_multiple_response
    override val toolbarColor: Int = R.color.colorPrimary
    override val defaultTitleRes = R.string.search_connectors_nearby
    override val toolbarType = ToolbarType.BACK

    /**
     * Does nothing when the controller has no activity, which leaves the list with no layout
     * manager, adapter or click listener.
     */
    private fun setupRecyclerView(recyclerView: RecyclerView) {
        activity?.let {
            recyclerView.layoutManager = LinearLayoutManager(
                it,
                LinearLayoutManager.VERTICAL,
                false
            )
            // Routes item taps to onItemClick below.
            adapter.listener = this
            recyclerView.adapter = adapter
            val itemDecoration = DividerDecoration(it, LinearLayout.VERTICAL)
            ContextCompat.getDrawable(it, R.drawable.divider_gray_horizontal)
            recyclerView.addItemDecoration(itemDecoration)
        }
    }

    override fun injectAppComponent(appComponent: AppComponent) {
        appComponent.injectSearchMultipleResponseView(this)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        connectors?.let {
            adapter.setItems(it)
        }
    }

    override fun createPresenter(): SearchMultiplePresenter = searchMultiplePresenterFactory.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        // The base class inflates the view first; the recycler view is looked up inside it and
        // configured before the view is returned.
        return super.onCreateView(inflater, container, savedViewState).also {
            setupRecyclerView(it.findViewById(R.id.multipleResonseConnectorsRecyclerView))
        }
    }

    fun startCharging(connector: Connector) {
        // A stored token leads to StartChargingViewController tagged "charge_start", and no token
        // leads to DirectPaymentViewController tagged "direct_payment". If the activity is not a
        // BaseActivity, the safe cast yields null and nothing is pushed.
        if (persistenceStorage.token != null) {
            (activity as? BaseActivity)?.pushController(
                StartChargingViewController(connector),
                "charge_start",
                HorizontalChangeHandler())
        } else {
            (activity as? BaseActivity)?.pushController(
                DirectPaymentViewController(connector),
                "direct_payment",
                HorizontalChangeHandler())
        }
    }

    override fun onItemClick(listItem: NearbyConnectorDetails, position: Int) {
        // Only Available and Preparing connectors start a charge; a tap on any other status is
        // ignored.
        when (listItem.status) {
            ConnectorStatus.Available, ConnectorStatus.Preparing -> {
                startCharging(SearchResultMapper().map(listItem))
            }
            else -> {}
        }
    }
}
