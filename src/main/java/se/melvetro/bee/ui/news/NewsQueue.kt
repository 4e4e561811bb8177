/*
 * Holds pending news items in one first-in, first-out queue in the companion, so every caller
 * shares it. Items are added at the back, read and removed from the front, and the news screen is
 * pushed only while at least one item waits.
 */
package se.melvetro.bee.ui.news

import android.app.Activity
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import java.util.LinkedList
import se.melvetro.bee.base2.BaseActivity

class NewsQueue {

    companion object {

        private val queue = LinkedList<NewsItem>()

        fun enqueue(title: String, body: String) {
            queue.addLast(
                NewsItem(
                    title = title,
                    body = body
                )
            )
        }

        fun peek(): NewsItem? {
            return queue.peekFirst()
        }

        fun dismissFirst() {
            if (queue.isNotEmpty()) {
                queue.removeFirst()
            }
        }

        /**
         * When nothing is queued, it returns false without pushing a screen.
         */
        fun showNews(activity: Activity?): Boolean {
            val baseActivity = activity as BaseActivity
            return if (queue.isNotEmpty()) {
                baseActivity.pushController(NewsViewController(), "news", VerticalChangeHandler())
                true
            } else false
        }
    }

    class NewsItem(
        val title: String,
        val body: String
    )
}
