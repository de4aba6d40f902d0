/*
 * Reports analytics for the important-messages screen. Entering the screen sends one screen view,
 * and both user actions send one shared event whose chatAlertOption context value records whether
 * a message was opened or all were closed.
 */
package com.valraren.tda.components.messages.analytics

import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.analytics.BaseAnalytics

object ImportantMessagesAnalytics : BaseAnalytics() {

    object Value {
        const val INBOX = "important_messages"
        const val MESSAGE = "open_message"
        const val ALL = "close_all"
    }

    object Key {
        const val CHAT_ALERT_OPTION = "chatAlertOption"
    }

    fun trackImportantMessages() {
        trackScreenView(Value.INBOX)
    }

    fun trackOpenMessage() {
        // Context data is set before trackEvent so that the event carries the chosen option.
        setContextData(mapOf(Key.CHAT_ALERT_OPTION to Value.MESSAGE))
        trackEvent(AnalyticNames.EVENT_TDA_MESSAGE_IMPORTANT_ACTION)
    }

    fun trackCloseAll() {
        setContextData(mapOf(Key.CHAT_ALERT_OPTION to Value.ALL))
        trackEvent(AnalyticNames.EVENT_TDA_MESSAGE_IMPORTANT_ACTION)
    }
}
