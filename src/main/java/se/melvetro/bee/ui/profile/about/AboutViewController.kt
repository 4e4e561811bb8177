/*
 * Lists the links the support query returns and refetches them from SupportConnection each time a
 * view is created. onCreateView attaches the one adapter to the new RecyclerView and then calls
 * loadLinks. loadLinks shows the progress bar, then either fills the adapter or shows the error's
 * text. Both callbacks use showProgress, which also hides the error text. The presenter is an
 * empty base presenter, and the controller is its own MVP view.
 */
package se.melvetro.bee.ui.profile.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.connection.unauthenticated.SupportConnection
import se.melvetro.bee.custom.RecyclerAdapter
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.ui.components.LinkItem

/**
 * Lists the links from the support query. The list is requested once, when the view is created,
 * and a failure shows the request's error text instead.
 */
class AboutViewController : BaseController<MvpView, MvpPresenter<MvpView>>(), MvpView {

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    @Inject
    lateinit var supportService: SupportConnection

    /**
     * Lives as long as the controller, so its items outlast any one view, and each RecyclerView
     * built in onCreateView gets this same instance.
     */
    private val adapter = object : RecyclerAdapter<LinkItem>() {
        // Every item has the link row layout as its type, so createViewHolder can build a
        // LinkViewHolder without looking at viewType.
        override fun getItemType(position: Int, item: LinkItem): Int = R.layout.list_item_link
        override fun createViewHolder(view: View, viewType: Int): RecyclerView.ViewHolder =
            LinkItem.LinkViewHolder(view)
    }

    override val layoutId: Int = R.layout.controller_about

    override val defaultTitleRes: Int = R.string.profile_about_title

    override val toolbarType: ToolbarType = ToolbarType.BACK

    override val toolbarColor: Int = R.color.colorPrimary

    override fun injectAppComponent(component: AppComponent) {
        component.injectAboutView(this)
    }

    override fun createPresenter(): MvpPresenter<MvpView> = object : MvpBasePresenter<MvpView>() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)
        view.findViewById<RecyclerView>(R.id.aboutLinksList).apply {
            layoutManager = LinearLayoutManager(view.context)
            // Inside apply, a bare adapter would name the RecyclerView's own property, so the
            // qualified form is needed to reach the controller's field.
            adapter = this@AboutViewController.adapter
        }
        loadLinks()
        return view
    }

    private fun loadLinks() {
        showProgress(true)
        // SupportConnection calls back on the main dispatcher; the view may be gone by then.
        supportService.requestSupport(
            { support ->
                adapter.items.clear()
                // The items were cleared just before, so a second load replaces the list rather
                // than appending to it; null links leave it empty.
                support.links?.forEach { link -> adapter.items.add(LinkItem(link)) }
                // The whole list may have changed, so every row is redrawn.
                adapter.notifyDataSetChanged()
                showProgress(false)
            },
            { error ->
                showProgress(false)
                // showProgress has just hidden the error text, so it must run before this or the
                // text would be hidden again.
                view?.findViewById<TextView>(R.id.aboutErrorText)?.apply {
                    text = activity?.getString(error.messageId)
                    visibility = View.VISIBLE
                }
            }
        )
    }

    private fun showProgress(loading: Boolean) {
        // Views are looked up on each call, not held, so a call while no view is attached changes
        // nothing.
        view?.findViewById<ProgressBar>(R.id.aboutProgress)?.visibility = if (loading) View.VISIBLE else View.GONE
        // Every call hides the error text, whether loading starts or ends.
        view?.findViewById<TextView>(R.id.aboutErrorText)?.visibility = View.GONE
    }
}
