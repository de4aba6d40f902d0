package com.valraren.tda.core.notifications

import com.valraren.tda.core.utils.NotificationType

/**
 * Default interface for handling notifications.
 * The app uses the implementation [AndroidNotificationsProvider].
 */
interface NotificationsProvider {
    /**
     * Handles a notification of the given type, optionally identified by a tag.
     *
     * @param notificationType NotificationType
     */
    fun sendNotification(
        notificationType: NotificationType,
        notificationTag: String? = null
    )
}
