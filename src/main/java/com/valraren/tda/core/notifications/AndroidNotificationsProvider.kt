/*
 * Implements NotificationsProvider by handing each request to NotificationUtils, reading
 * contextProvider.context on every call rather than keeping a context of its own.
 */
package com.valraren.tda.core.notifications

import app.core.system.providers.ContextProvider
import com.valraren.tda.core.utils.NotificationType
import com.valraren.tda.core.utils.NotificationUtils

/**
 * Android implementation of [NotificationsProvider], using the context from [contextProvider].
 */
class AndroidNotificationsProvider(private val contextProvider: ContextProvider) :
    NotificationsProvider {
        override fun sendNotification(notificationType: NotificationType, notificationTag: String?) {
            // Calls cancelNotification, not a posting method, passing the type and the optional
            // tag through unchanged, including a null tag.
            NotificationUtils.cancelNotification(
                contextProvider.context,
                notificationType,
                notificationTag
            )
    }
}
