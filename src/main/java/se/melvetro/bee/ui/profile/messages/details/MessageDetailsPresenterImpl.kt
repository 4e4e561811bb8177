/*
 * Runs repository streams for one notification on the computation scheduler and delivers results
 * on the main thread. loadNotification pushes each emitted entity to the view, updateReadState
 * fires a write, and deleteNotification tells the view to go back once done. All share one
 * CompositeDisposable, so loadNotification and deleteNotification each dispose whatever is still
 * running, and dispose clears everything. NotLoggedInException from any stream leads to logout.
 */
package se.melvetro.bee.ui.profile.messages.details

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import se.melvetro.bee.base.BaseView
import se.melvetro.bee.storage.database.NotLoggedInException
import se.melvetro.bee.storage.database.notification.NotificationRepository
import se.melvetro.bee.util.LogoutManager

class MessageDetailsPresenterImpl(private val notificationRepository: NotificationRepository,
            private val navigationUtil: LogoutManager) :
        BaseView<MessageDetailsView>(), MessageDetailsPresenter {

    private val subscriptions = CompositeDisposable()

    override fun loadNotification(id: String) {
        // Keeps at most one load stream alive at a time.
        subscriptions.clear()
        subscriptions.add(notificationRepository.getNotification(id)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onNext = { notification ->
                    performOnView { view ->
                        view.showNotification(notification)
                    }
                }, onError = { t ->
                    if (t is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                })
        )
    }

    override fun dispose() {
        subscriptions.clear()
    }

    override fun updateReadState(id: String, isRead: Boolean) {
        // Not cleared first, so a load started just before keeps running alongside this write.
        subscriptions.add(notificationRepository.setNotificationDeleted(id, isRead)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { t ->
                    if (t is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                }))
    }

    override fun deleteNotification(id: String) {
        // Disposes the load stream and any pending read-state write before the delete starts.
        subscriptions.clear()
        subscriptions.add(notificationRepository.deleteNotification(id, true)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { t ->
                    if (t is NotLoggedInException) {
                        navigationUtil.logout()
                    }
                }, onComplete = {
                    performOnView { view ->
                        view.goBack()
                    }
                }))
    }
}
