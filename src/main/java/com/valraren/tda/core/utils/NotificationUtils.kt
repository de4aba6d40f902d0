/*
 * Wraps Android notification calls: a standard and an ongoing builder, a deep-link PendingIntent,
 * channel creation, and posting or cancelling by tag and NotificationType id. A caller builds with
 * createNotificationBuilder and passes the builder to showNotification, which makes sure the
 * channel exists before posting. The tag plus type id identify a notification, and
 * cancelNotification must match both. If the system returns no NotificationManager, posting,
 * cancelling and channel creation do nothing.
 */
package com.valraren.tda.core.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build

import androidx.annotation.IdRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import app.system.isNullOrEmpty

import com.valraren.tda.R

/**
 * Provides util function dealing with the Android Notification Framework
 * NotificationType supplies the Notification ID used by the Framework
 * @see NotificationType
 */
@SuppressWarnings("TooManyFunctions")
internal object NotificationUtils {

    /**
     * Android reads this as a 100 ms delay followed by 100 ms of vibration.
     */
    private val vibratePattern = arrayOf(
            100L,
            100L
    ).toLongArray()

    /**
     * Requires ic_notification_large to resolve to a BitmapDrawable; any other drawable type, or
     * none, makes the cast throw. With allowBigTextStyle, the expanded notification shows the
     * whole content instead of one line.
     */
    @JvmStatic
    fun createNotificationBuilder(
            context: Context,
            channelID: String,
            title: String,
            content: String,
            pendingIntent: PendingIntent,
            allowBigTextStyle: Boolean
    ) = NotificationCompat.Builder(context, channelID)
        .setSmallIcon(R.drawable.notification_icon)
        .setLargeIcon((ContextCompat.getDrawable(context, R.drawable.ic_notification_large) as BitmapDrawable).bitmap)
        .setContentTitle(title)
        .setContentText(content)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setVibrate(vibratePattern)
        .setContentIntent(pendingIntent).apply {
            if (allowBigTextStyle)
                setStyle(
                    NotificationCompat.BigTextStyle()
                        .bigText(content)
                )
        }

    @JvmStatic
    fun createDeepLinkPendingIntent(
            context: Context,
            deeplink: String?,
        @IdRes
        bottomNavigationIdToOpenIn: Int
    ): PendingIntent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink ?: ""))
            .putExtra("bottom_navigation_section_id", bottomNavigationIdToOpenIn)

        // With request code 0 and FLAG_UPDATE_CURRENT, intents for the same deep link share one
        // PendingIntent, and its bottom_navigation_section_id extra is overwritten by the latest
        // call.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    @JvmStatic
    fun ensureNotificationChannel(channelID: String?, channelName: String?, context: Context) {
        val mNotificationManager = getNotificationManager(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creates the channel only if the id is not registered yet, so an existing channel
            // keeps the settings the user gave it.
            if (mNotificationManager != null && mNotificationManager.getNotificationChannel(channelID) == null) {
                val channel = NotificationChannel(
                        channelID,
                        channelName,
                        NotificationManager.IMPORTANCE_HIGH
                )
                mNotificationManager.createNotificationChannel(channel)
            }
        }
    }

    @JvmStatic
    fun showNotification(
        notificationBuilder: NotificationCompat.Builder,
            context: Context,
            type: NotificationType,
            notificationTag: String,
            channelID: String,
            channelName: String
    ) {
        ensureNotificationChannel(channelID, channelName, context)
        val mNotificationManager = getNotificationManager(context)
        // Posting again with the same tag and type replaces the shown notification; a different
        // tag adds another one.
        mNotificationManager?.notify(notificationTag, type.id, notificationBuilder.build())
    }

    fun buildOngoingNotification(
            context: Context,
            channelID: String,
            channelName: String,
            title: String
    ): Notification {
        val notificationBuilder = NotificationCompat.Builder(context, channelID)
                .setContentTitle(title)
                .setSmallIcon(R.drawable.notification_icon)
                .setOngoing(true)
                .setProgress(0, 0, true)
        // Channels exist only from API 26; re-creating an existing id keeps its first importance,
        // so IMPORTANCE_LOW takes effect only for a new channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                    channelID,
                    channelName,
                    NotificationManager.IMPORTANCE_LOW
            )

            (
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                        as? NotificationManager
            )?.createNotificationChannel(channel)
            notificationBuilder.setChannelId(channel.id)
        }
        // Only builds the notification; nothing is posted here.
        return notificationBuilder.build()
    }

    fun cancelNotification(context: Context, type: NotificationType, notificationTag: String?) {
        val mNotificationManager = getNotificationManager(context)
        // Without a tag, cancel(id) matches only a notification that was posted without a tag.
        if (!notificationTag.isNullOrEmpty()) {
            mNotificationManager?.cancel(notificationTag, type.id)
        } else
            mNotificationManager?.cancel(type.id)
    }

    fun getNotificationManager(context: Context) =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
}
