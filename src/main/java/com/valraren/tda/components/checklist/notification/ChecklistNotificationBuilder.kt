/*
 * Turns a checklist notification type and booking details into a ready ChecklistNotification.
 * buildNotification picks the localized title and message for the type. createNotification then
 * fills in the fixed travel checklist channel, the booking link route, and the reservation code,
 * which is used as the tag.
 */
package com.valraren.tda.components.checklist.notification

import androidx.core.util.Pair
import com.valraren.tda.R
import com.valraren.tda.components.checklist.notification.entities.ChecklistNotification
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.NotificationType

/**
 * Builds the pre filled [ChecklistNotification] object given the [travel checklist][NotificationType]
 */
class ChecklistNotificationBuilder(
    private val stringProvider: StringProvider,
    private val routeFactory: RouteFactory,
) {
    /**
     * Only the two checklist types are supported, and any other NotificationType throws
     * IllegalArgumentException. Both use the travel checklist menu label as the title.
     */
    fun buildNotification(
        notificationType: NotificationType,
        bookingReservationCode: String,
        bookingReference: String,
        placeholders: List<String>,
    ): ChecklistNotification {
        return when (notificationType) {
            NotificationType.CHECKLIST_THINK_ABOUT_PACKING -> createNotification(
                notificationType = notificationType,
                title = stringProvider.getString(R.string.menu_label_travel_checklist),
                content = stringProvider.getString(R.string.travel_checklist_notification_first),
                bookingReservationCode = bookingReservationCode,
                bookingReference = bookingReference
            )
            // The placeholders fill the incompleted items marker, joined with a comma and space:
            // ["Passport", "Charger"] becomes "Passport, Charger", and an empty list gives an
            // empty string.
            NotificationType.CHECKLIST_STARTS_PACKING -> createNotification(
                notificationType = notificationType,
                title = stringProvider.getString(R.string.menu_label_travel_checklist),
                content = stringProvider.getStringWithPairs(
                    R.string.travel_checklist_notification_second,
                    Pair("\\[incompleted_items\\]", placeholders.joinToString(separator = ", "))
                ),
                bookingReservationCode = bookingReservationCode,
                bookingReference = bookingReference
            )
            else -> throw IllegalArgumentException("Unsupported notification type")
        }
    }

    /**
     * The reservation code serves as both the notification tag and the code field, and the title
     * doubles as the channel name. A null booking link from the route factory becomes an empty
     * route.
     */
    fun createNotification(
        notificationType: NotificationType,
        title: String,
        content: String,
        bookingReservationCode: String,
        bookingReference: String,
    ) = ChecklistNotification(
        notificationType = notificationType,
        notificationTag = bookingReservationCode,
        title = title,
        content = content,
        notificationChannelId = "channel-02-travel-checklist",
        notificationChannelName = title,
        deepLinkRoute = routeFactory.resolveBookingLink(
            bookingReservationCode = bookingReservationCode,
            bookingReference = bookingReference
        ).orEmpty(),
        bookingReservationCode = bookingReservationCode,
    )
}
