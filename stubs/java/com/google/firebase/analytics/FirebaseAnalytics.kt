// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics). Nothing is sent
// anywhere: logged events and user properties are kept in this process (getLoggedEvents(),
// getUserProperties()), each event with a copy of its parameters.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    class Event(val name: String, val params: Bundle?)

    private val events = mutableListOf<Event>()
    private val userProperties = LinkedHashMap<String, String?>()

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) { events.add(Event(name, params?.let { Bundle(it) })) }
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(userProperties) { userProperties[name] = value }
    }

    fun getLoggedEvents(): List<Event> = synchronized(events) { events.toList() }

    fun getUserProperties(): Map<String, String?> = synchronized(userProperties) { LinkedHashMap(userProperties) }

    companion object {
        private val singleton by lazy { FirebaseAnalytics() }

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = singleton
    }
}
