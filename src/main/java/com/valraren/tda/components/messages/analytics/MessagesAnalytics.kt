/*
 * Reports message analytics: a send event, a show-important-messages menu event, and screen views.
 * trackScreen builds TrackedUserProperties from the given params and a context taken from the
 * ContextProvider. It then sends the screen name with those properties and the guide-online
 * prefix.
 */
package com.valraren.tda.components.messages.analytics

import app.core.system.providers.ContextProvider
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics
import com.valraren.tda.analytics.TrackedUserProperties

class MessagesAnalytics(private val contextProvider: ContextProvider) : BaseAnalytics() {

    fun trackSendMessage() {
        trackEvent(AnalyticNames.EVENT_GOL_MESSAGE_SEND)
    }

    fun trackShowImportantMessages() {
        val key = "show_important_messages"
        // The context key and its value are the same string, and they are set before the menu
        // event is tracked.
        setContextData(mapOf(key to "show_important_messages"))
        trackEvent(AnalyticNames.EVENT_TDA_MESSAGE_IMPORTANT_MENU)
    }

    fun trackScreen(
        screenName: String,
        params: Map<String, String?>
    ) {

        // Params may hold null values, and they are passed to the builder as they are.
        val trackedUserProperties = TrackedUserProperties.Builder(
            contextProvider.getContext(),
            params
        ).build()

        trackScreenWithPath(
            screenName,
            trackedUserProperties,
            GUIDE_ONLINE_PREFIX
        )
    }

    companion object {
        private const val GUIDE_ONLINE_PREFIX = "guide-online:"
    }
}
