/*
 * Loads the notification list on an IO thread and renders it on the main thread together with the
 * current system notification setting, and runs delete, restore and deleted-list queries whose
 * results also arrive on the main thread. Two CompositeDisposable containers keep the long-lived
 * list stream apart from one-off actions: unsubscribe clears both, subscribe resets only the load
 * one, and loadMessages resets only the action one. Every stream reacts to NotLoggedInException by
 * logging out, and any other error is dropped without effect.
 */
package se.melvetro.bee.ui.profile.messages

import androidx.core.app.NotificationManagerCompat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.storage.database.NotLoggedInException
import se.melvetro.bee.storage.database.notification.NotificationEntity
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.util.LogoutManager

class MessagesPresenter2(private val notificationRepository: NotificationRepository,
            private val navigationUtil: LogoutManager,
            private val notificationManagerCompat: NotificationManagerCompat) :
        BaseView<MessagesView>(), MessagesPresenter {

    /**
     * Holds only the list subscription started by subscribe.
     */
    private val loadDisposables = CompositeDisposable()
    /**
     * Shared by delete, restore and the deleted-list query, so clearing it ends all of them
     * together.
     */
    private val actionDisposables = CompositeDisposable()

    override fun unsubscribe() {
        actionDisposables.clear()
        loadDisposables.clear()
    }

    override fun subscribe() {
        // Clearing first keeps repeated subscribe calls from stacking list subscriptions that
        // would each render every emission.
        loadDisposables.clear()

        // Each emitted list becomes a new MessagesState, so the setting is re-read per emission; a
        // list of 3 entities arriving with notifications off renders MessagesState(list, false).
        loadDisposables.add(notificationRepository.getNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { list ->
                    performOnView { view ->
                        view.render(MessagesState(list, areNotificationsEnabled()))
                    }

                }, onError = { t ->
                    if (t is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                }))

    }

    /**
     * Queried live from the system on every call and not cached.
     */
    fun areNotificationsEnabled(): Boolean {
        return notificationManagerCompat.areNotificationsEnabled()
    }

    override fun deleteMessage(id: String, isBatchDelete: Boolean, lastDelete: Boolean) {
        // Nothing is rendered on success; an updated list is expected to come through the
        // subscribe stream instead.
        actionDisposables.add(notificationRepository.deleteNotification(id, isBatchDelete, lastDelete)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { t ->
                    if (t is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                }))
    }

    override fun restoreMessage(id: String) {
        actionDisposables.add(notificationRepository.restoreNotification(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { t ->
                    if (t is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                }))
    }

    override fun loadMessages() {
        // Clearing here also disposes any delete or restore still running, because they share this
        // container.
        actionDisposables.clear()
        // Emits the deleted notifications; the view is told about the first one
        actionDisposables.add(notificationRepository.getNotifications(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { list ->
                    if (list.isNotEmpty()) {
                        // An empty list gives no view call at all.
                        performOnView { view ->
                            view.showMessageDeleted(list.first())
                        }
                    }
                }, onError = { t ->
                    if (t is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                }))
    }

    /**
     * notificationsTurnedOn holds the system setting at the moment of that emission.
     */
    data class MessagesState(val messages: List<NotificationEntity>,
            val notificationsTurnedOn: Boolean)
}
