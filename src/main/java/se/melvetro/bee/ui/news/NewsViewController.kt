/*
 * Shows the front item of NewsQueue full screen with no toolbar, and removes that item from the
 * queue when this screen handles back.
 */
package se.melvetro.bee.ui.news

import android.view.View
import com.hannesdorfmann.mosby3.mvp.MvpView
import kotlinx.android.synthetic.main.controller_news.*
import se.melvetro.bee.R
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType

class NewsViewController : BaseController<MvpView, NewsPresenter>(),
    MvpView {

    override fun handleBack(): Boolean {
        NewsQueue.dismissFirst()
        return super.handleBack()
    }

    override val toolbarType = ToolbarType.GONE

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        val news =
            NewsQueue.peek() ?: return navigateBack()
        newsTitle.text = news.title
        newsBody.text = news.body
        dismiss.setOnClickListener { navigateBack() }
        done.setOnClickListener { navigateBack() }
    }

    override fun createPresenter(): NewsPresenter = NewsPresenterImpl()

    override val layoutId = R.layout.controller_news

    private fun navigateBack() {
        // Both buttons leave through the activity's back handling rather than popping the router
        // directly.
        activity?.onBackPressed()
    }
}
