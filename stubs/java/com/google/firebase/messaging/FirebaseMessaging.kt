// Stand-in for Firebase Cloud Messaging's client (com.google.firebase.messaging.FirebaseMessaging).
// There is no FCM backend here: subscribing only records the topic in this process; getTopics() shows
// what the app has subscribed to. Messages reach the app through FirebaseMessagingService (see there).
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.Collections

class FirebaseMessaging private constructor() {

    private val topics: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    fun subscribeToTopic(topic: String): Task<Void?> {
        topics.add(topic)
        return Tasks.forResult(null)
    }

    /** The topics subscribed to so far, in subscription order. */
    fun getTopics(): Set<String> = synchronized(topics) { LinkedHashSet(topics) }

    companion object {
        private val singleton by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = singleton
    }
}
