/*
 * Turns a guide-online push payload into a visible notification. The payload is a JSON object
 * mapping keys to AlertNotificationMessage, and only the "android" entry is used. Its title and
 * message fill a notification whose tap opens a deep link, resolved from the booking references
 * and target, on the trips tab. After the notification is shown, a GuideOnline status of true with
 * READ_WRITE is pushed to the update observable. A null payload, a missing "android" entry or an
 * IOException during parsing shows nothing and publishes nothing.
 */
package com.valraren.tda.data.network.fcm

import android.content.Context
import app.serialization.JsonUtils
import app.system.DependencyLocator
import app.system.nullToEmpty
import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.booking.garda.guideonline.GuideOnline
import com.valraren.tda.R
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObservable
import com.valraren.tda.core.c2d.PushNotificationSource
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.NotificationType
import com.valraren.tda.core.utils.NotificationUtils
import com.valraren.tda.data.models.booking.garda.GuideOnlineStatus
import com.valraren.tda.data.network.fcm.models.AlertNotificationMessage
import java.io.IOException

class GuideOnlinePushNotificationAction(
    private val onlineMessageNotificationObservable: GuideOnlineUpdateObservable
) {

    fun execute(context: Context,
                payload: String?,
                bookingRef: String,
                reservationCode: String,
                originalTarget: String?) {
        // Only IOException is caught and logged; any other exception from parsing, deep link
        // resolution or notification display propagates to the caller.
        try {
            val notificationMap = payload?.let {
                JsonUtils.fromJson<Map<String, AlertNotificationMessage>>(
                    it,
                    object : TypeReference<Map<String, AlertNotificationMessage>>() {})
            }

            // A key check followed by get means an "android" key mapped to null still yields no
            // notification.
            notificationMap?.takeIf { it.containsKey("android") }?.get("android")?.let { _sigmaNotification ->
                val pendingIntent = NotificationUtils.createDeepLinkPendingIntent(
                    context,
                    RouteModule.provideRouteFactory().resolveDeepLink(
                        bookingRef,
                        reservationCode,
                        originalTarget,
                        PushNotificationSource.SIGMA.name
                    ),
                    R.id.tabTrips
                )
                // A null or empty title falls back to the application name; for example, title ""
                // shows application_name, while title "Guide" shows "Guide".
                val notificationTitle = _sigmaNotification.title.takeIf { !it.isNullOrEmpty() }?.let {
                    _sigmaNotification.title.nullToEmpty()
                } ?: context.resources.getString(R.string.application_name)

                NotificationUtils.showNotification(
                    NotificationUtils.createNotificationBuilder(
                        context,
                        "channel-01-main",
                        notificationTitle,
                        _sigmaNotification.message.nullToEmpty(),
                        pendingIntent,
                        false
                    ),
                    context,
                    NotificationType.GUIDE_ONLINE,
                    bookingRef,
                    "channel-01-main",
                    "IMPORTANCE_HIGH"
                )

                // The status is published only after the notification is shown, and only when an
                // "android" entry was present.
                publishGuideOnlineStatus()
            }
        } catch (ioException: IOException) {
            DependencyLocator.getLogger().error(TAG, ioException.toString())
        }
    }

    private fun publishGuideOnlineStatus() {
        onlineMessageNotificationObservable.onGuideOnlineChanged(
            GuideOnline(
                true,
                GuideOnlineStatus.READ_WRITE.name
            )
        )
    }

    private companion object {
        val TAG: String = GuideOnlinePushNotificationAction::class.java.simpleName
    }
}
