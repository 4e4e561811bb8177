// Stand-in for Firebase Cloud Messaging's message (com.google.firebase.messaging.RemoteMessage).
// A message is read from a Bundle of string extras: "google.message_id" is the message id,
// "google.sent_time" the send time in epoch milliseconds (a Long or a numeric string), "from" and
// "collapse_key" are header fields, and every other string extra is a data entry.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {

    val messageId: String?
        get() = bundle.getString(KEY_MESSAGE_ID)

    val sentTime: Long
        get() = when (val value = bundle.get(KEY_SENT_TIME)) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull() ?: 0L
            else -> 0L
        }

    val data: Map<String, String>
        get() = bundle.keySet()
            .filter { it !in HEADER_KEYS && !it.startsWith("google.") }
            .mapNotNull { key -> (bundle.get(key) as? String)?.let { key to it } }
            .toMap()

    companion object {
        const val KEY_MESSAGE_ID = "google.message_id"
        const val KEY_SENT_TIME = "google.sent_time"
        private val HEADER_KEYS = setOf("from", "collapse_key")
    }
}
