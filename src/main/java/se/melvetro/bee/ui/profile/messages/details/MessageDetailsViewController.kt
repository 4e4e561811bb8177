/*
 * Shows one notification's title, body and received date in a Conductor controller and connects
 * the toolbar delete button to the presenter. The message id comes in through the Bundle
 * constructor and is saved and restored under "message_id". Each attach starts a load and a
 * read-state update, and detach disposes the presenter's subscriptions. The presenter calls back
 * showNotification to fill the views and goBack after a delete, which hands control to the
 * activity's back handling.
 */
package se.melvetro.bee.ui.profile.messages.details

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import javax.inject.Inject
import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.PersistenceStorage
import se.melvetro.bee.storage.database.notification.NotificationEntity
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.util.DurationFormatter
import se.melvetro.bee.util.LogoutManager

class MessageDetailsViewController() : BaseController<MessageDetailsView, MessageDetailsPresenter>(),
        MessageDetailsView {

    var messageId: String? = null
        private set

    /**
     * Conductor rebuilds controllers through this Bundle constructor, so the id must be read from
     * args here.
     */
    constructor(args: Bundle) : this() {
        messageId = args.getString("message_id")
    }

    /**
     * Puts the id under the same key the Bundle constructor reads, so both construction paths
     * agree.
     */
    constructor(messageId: String?) : this(Bundle().apply {
        putString("message_id", messageId)
    })

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var navigationUtil: LogoutManager

    @Inject
    lateinit var persistenceStorage: PersistenceStorage

    override fun injectAppComponent(component: AppComponent) {
        component.injectMessageDetailsView(this)
    }

    override fun onAttach(view: View) {
        // With a null id neither the load nor the read update is started.
        messageId?.let { id ->
            presenter.loadNotification(id)
            presenter.updateReadState(id, true)
        }
        activity?.let {
            val deleteView = it.findViewById<ImageView>(ViewIds.deleteButton)
            // Reads messageId when clicked rather than capturing it at attach time.
            deleteView?.setOnClickListener {
                val id = messageId
                id?.let { presenter.deleteNotification(it) }
            }
        }
        super.onAttach(view)
    }

    override val layoutId: Int = R.layout.controller_message_details

    override fun onDetach(view: View) {
        super.onDetach(view)
        // Ends every presenter stream, so updates stop reaching a detached view.
        presenter.dispose()
    }

    override fun createPresenter(): MessageDetailsPresenter = MessageDetailsPresenterImpl(notificationRepository,
            navigationUtil)

    override fun showNotification(notificationEntity: NotificationEntity) {
        activity?.let { context ->
            containerView?.findViewById<AppCompatTextView>(ViewIds.messageDetailsTitle)?.text = notificationEntity.getTitle(context)
            containerView?.findViewById<AppCompatTextView>(ViewIds.messageDetailsBody)?.text = notificationEntity.getBody(context)
            updateToolbar(toolbarType, context.getString(R.string.messages_details_title,
                    DurationFormatter.formatDate(notificationEntity.dateReceived)))
            // The delete button belongs to the activity's toolbar, not containerView, so it is
            // looked up on the activity.
            val deleteView = context.findViewById<ImageView>(ViewIds.deleteButton)
            // The delete action is only shown to logged-in users
            deleteView?.visibility = if (isLoggedIn()) View.VISIBLE else View.GONE
        }
    }

    override fun goBack() {
        // Inside MessageDetailsActivity this finishes the screen and opens home or login.
        activity?.onBackPressed()
    }

    override val toolbarColor: Int = R.color.colorPrimary

    /**
     * The empty argument fills the date placeholder until showNotification sets the real date.
     */
    override val title: String? get() = activity?.getString(R.string.messages_details_title, "")

    override val toolbarType: ToolbarType = ToolbarType.BACK_DELETE

    /**
     * Reads back the key written by onSaveInstanceState.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        messageId = savedInstanceState.getString("message_id")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("message_id", messageId)
    }

    /**
     * Returns false whenever activity is null, whatever token is stored.
     */
    private fun isLoggedIn(): Boolean {
        activity?.let {
            return persistenceStorage.getToken() != null
        }
        return false
    }
}
