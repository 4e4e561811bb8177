/*
 * Runs the messages screen. onCreateView builds the list, swipe-to-delete and settings button, and
 * render redraws them from each MessagesState. A swipe calls deleteMessage with isSwipe set;
 * showMessageDeleted then offers undo in a snackbar. Its action restores the message through
 * UndoClickListener, and any other dismissal finalizes the deletion through
 * SnackbarDismissCallback. The presenter is subscribed when the view is bound and unsubscribed
 * when the view is destroyed.
 */
package se.melvetro.bee.ui.profile.messages

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar

import androidx.core.view.isVisible

import javax.inject.Inject

import se.melvetro.bee.R
import se.melvetro.bee.ViewIds
import se.melvetro.bee.base.BaseController
import se.melvetro.bee.base.ToolbarType
import se.melvetro.bee.injection.AppComponent
import se.melvetro.bee.storage.database.notification.NotificationEntity
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.base2.BaseActivity
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsViewController
import se.melvetro.bee.ui.profile.messages.list.MessageAdapter
import se.melvetro.bee.ui.profile.messages.list.MessageClickListener
import se.melvetro.bee.ui.profile.messages.list.SwipeActionCallback
import se.melvetro.bee.util.LogoutManager

class MessagesViewController : BaseController<MessagesView, MessagesPresenter>(), MessagesView,
    MessageClickListener {
    /**
     * These injected fields are only passed on to the presenter, so injection must run before
     * createPresenter, or reading a lateinit field throws.
     */
    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var navigationUtil: LogoutManager

    @Inject
    lateinit var notificationManagerCompat: NotificationManagerCompat

    /**
     * Set only in onCreateView while an activity is attached; render calls it, so render before
     * that point throws UninitializedPropertyAccessException.
     */
    lateinit var messagesAdapter: MessageAdapter

    /**
     * Holds the latest deletion snackbar so a new deletion can call dismiss() on the previous one first.
     */
    private var snackbar: Snackbar? = null

    override val layoutId = R.layout.controller_messages

    override val defaultTitleRes = R.string.messages_title

    override val toolbarType: ToolbarType get() {
        return ToolbarType.BACK
    }

    override val toolbarColor: Int get() {
        return R.color.colorPrimary
    }

    override fun injectAppComponent(component: AppComponent) {
        component.injectMessagesView(this)
    }

    /**
     * Each bound view subscribes once, matched by the unsubscribe in onDestroyView, and then
     * requests the first load.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)
        presenter.subscribe()
        presenter.loadMessages()
    }

    override fun createPresenter(): MessagesPresenter {
        return MessagesPresenter2(
            notificationRepository,
            navigationUtil,
            notificationManagerCompat
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedViewState)

        // With no activity attached, all list and button setup is skipped, and messagesAdapter
        // stays unset.
        activity?.let { activity ->
            view.findViewById<RecyclerView>(ViewIds.messagesList).setLayoutManager(
                LinearLayoutManager(activity)
            )
            val itemDecorator = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            val iconDrawable = ContextCompat.getDrawable(activity, R.drawable.divider_messages)
            iconDrawable?.let {
                itemDecorator.setDrawable(it)
            }
            view.findViewById<RecyclerView>(ViewIds.messagesList).addItemDecoration(itemDecorator)
            // Row taps come back to onItemClick, and the same adapter instance is kept for render
            // and the swipe callback.
            view.findViewById<RecyclerView>(ViewIds.messagesList).adapter = MessageAdapter().apply {
                setClickListener(this@MessagesViewController)
                messagesAdapter = this
            }

            // The transparent color and delete icon go to SwipeActionCallback. Its lambda deletes
            // with isDismissed false; only SnackbarDismissCallback sends isDismissed true.
            val mTransparent: Int = ContextCompat.getColor(activity, R.color.transparent)
            val backgroundColor = ColorDrawable(mTransparent)
            val deleteDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_btn_delete)

            // Swiping an item away deletes the message
            val swipeActionCallback = SwipeActionCallback(
                messagesAdapter,
                deleteDrawable,
                backgroundColor
            ) { item ->
                presenter.deleteMessage(item.id, isSwipe = true, isDismissed = false)
            }

            ItemTouchHelper(swipeActionCallback).apply {
                this.attachToRecyclerView(
                    view.findViewById(
                        ViewIds.messagesList
                    )
                )
            }

            // render sets isVisible on this button to the inverse of notificationsTurnedOn.
            view.findViewById<TextView>(ViewIds.messagesEmptySettingsButton).setOnClickListener(
                SettingsClickListener(
                    activity,
                    this,
                    view
                )
            )
        }

        return view
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        presenter.unsubscribe()
    }

    /**
     * The empty group and the list group always take opposite visibility, decided by whether
     * messages is empty.
     */
    override fun render(state: MessagesPresenter2.MessagesState) {
        view?.findViewById<Group>(ViewIds.messagesEmptyGroup)?.let {
            it.isVisible = state.messages.isEmpty()
        }

        view?.findViewById<TextView>(ViewIds.messagesEmptySettingsButton)?.let {
            it.isVisible = !state.notificationsTurnedOn
        }

        view?.findViewById<TextView>(ViewIds.messagesEmptyTitle)?.setText(
            if (state.notificationsTurnedOn)
                activity?.getText(R.string.message_empty_notifications_on_title)
            else
                activity?.getText(R.string.message_empty_notifications_off_title)
        )

        view?.findViewById<Group>(ViewIds.messagesListGroup)?.let {
            it.isVisible = state.messages.isNotEmpty()
        }

        // sortedWith builds a new list, so rows always show newest first whatever order the
        // presenter supplies.
        messagesAdapter.setMessages(
            state.messages
                .sortedWith(MessageDateComparator())
        )
    }

    /**
     * Dismissing the previous snackbar fires its SnackbarDismissCallback with a non-action event,
     * so that earlier deletion becomes final before the new one is offered.
     */
    override fun showMessageDeleted(notificationEntity: NotificationEntity) {
        snackbar?.dismiss()
        // With no activity, no snackbar is shown, so neither undo nor the dismiss callback runs
        // for this entity.
        activity?.let { activity ->
            snackbar = Snackbar.make(
                containerView?.findViewById<View>(
                    ViewIds.messagesLayout
                ) as CoordinatorLayout,
                R.string.messages_deleted_title,
                Snackbar.LENGTH_LONG
            )
            snackbar?.let { snackbar ->
                snackbar.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.darkGray))

                snackbar.setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                snackbar.view.findViewById<TextView>(R.id.snackbar_text)
                    ?.setTextColor(ContextCompat.getColor(activity, R.color.white))

                // Pressing undo also dismisses the snackbar with DISMISS_EVENT_ACTION, which the
                // dismiss callback skips.
                snackbar.setAction(
                    R.string.messages_deleted_undo,
                    UndoClickListener(activity, this, notificationEntity)
                )

                snackbar.addCallback(SnackbarDismissCallback(activity, this, notificationEntity))
                snackbar.show()
            }
        }
    }

    /**
     * The host activity is cast to BaseActivity, so this controller must be shown inside one.
     */
    override fun onItemClick(itemView: View, notificationEntity: NotificationEntity) {
        (activity as BaseActivity).pushController(
            MessageDetailsViewController(
                notificationEntity.id
            ),
            "message_details",
            com.bluelinelabs.conductor.changehandler.SimpleSwapChangeHandler()
        )
    }

    /**
     * Opens this package's system app-details page. resolveActivity prevents starting an intent
     * that nothing handles; in that case the tap does nothing.
     */
    internal fun startAppDetailsSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .setData(Uri.parse("package:" + activity.packageName))

        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            activity.startActivity(intent)
        }
    }

    /**
     * Opens per-app notification settings, naming the app through the APP_PACKAGE extra, and
     * likewise does nothing if no activity resolves.
     */
    internal fun startNotificationSettings(activity: Activity) {
        val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)

        if (activity.packageManager.resolveActivity(intent, 0) != null) {
            activity.startActivity(intent)
        }
    }
}
