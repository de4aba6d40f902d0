/*
 * Drives the app's FCM messaging service with intents shaped like the system's deliveries, and
 * checks what they cause after a signed-in start. start() launches to home and signs in before
 * each test, so a booking exists for the pushes to name. deliver() builds the service around one
 * intent, runs a single start command and settles the app. The tests then poll with waitUntil and
 * read the result from the notification manager's shadow, the stub server's stored devices or the
 * log shadow.
 */
package com.valraren.tda.data.network.fcm

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessaging
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.messages.fragments.TdaChatFragment
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.testing.*
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * Pushes as the system delivers them to the signed-in traveller's app: a guide's message becomes a
 * notification that opens the chat, a new registration token is registered for the booking, and a
 * Braze push with an in-app campaign is logged to Braze.
 */
@RunWith(MarketRunner::class)
@MarketRunner.Market("tuitdamt")
class PushTest {

    @get:Rule
    val server = StubServerRule()
    private val app = AppStart()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        app.launchToHome()
        app.signIn("anna.smith@example.com", "Sunshine2031")
    }

    private fun deliver(intent: Intent) {
        // startCommand(0, 1) passes no flags and start id 1, so the service handles the intent as
        // one start; settle() runs before any check.
        Robolectric.buildService(TuiFcmMessagingService::class.java, intent).create().startCommand(0, 1)
        AppStart.settle()
    }

    @Test
    fun aGuideMessageIsNotifiedAndOpensTheChat() {
        // The app notifies only for a booking whose details it holds; it saves them after the sign-in.
        val bookings = AccountDetailsModule.createBookingDetailsRepository()
        // Polls on the io scheduler, blocking for each answer, until the identifier with TDA123456
        // as both parts is found; delivering earlier would race the save.
        waitUntil({ "the booking's details weren't saved" }) {
            bookings.hasBookingByIdentifier(BookingIdentifier("TDA123456", "TDA123456")).subscribeOn(Schedulers.io()).blockingGet()
        }
        deliver(Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("from", "sigma")
            .putExtra("bookingNo", "TDA123456")
            .putExtra("payload", """{"android": {"title": "Sofia, your guide", "alert": "Your transfer time has changed"}}"""))

        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil({ "no notification" }) { notifications.allNotifications.isNotEmpty() }
        // single() requires exactly one posted notification, so a duplicate post also fails the
        // test.
        val notification = notifications.allNotifications.single()
        assertEquals("Sofia, your guide", shadowOf(notification).contentTitle)
        assertEquals("Your transfer time has changed", shadowOf(notification).contentText)
        // Fires the intent held by the notification's pending intent, as a tap would, and the chat
        // fragment must then be the one shown.
        app.follow(shadowOf(notification.contentIntent).savedIntent)
        assertTrue(app.visibleFragment() is TdaChatFragment)
    }

    @Test
    fun aNewTokenIsRegisteredForTheBooking() {
        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "new-token"))

        waitUntil({ "no device registered" }) { server.data().stored("devices/TDA123456").isNotEmpty() }
        // last() takes the newest record under the booking's devices path, the one this refresh
        // made; it must name FCM as its protocol.
        val device = server.data().stored("devices/TDA123456").last() as Map<*, *>
        assertEquals(FirebaseMessaging.getInstance().token.result, device["deviceToken"])
        assertEquals("FCM", device["protocol"])
    }

    @Test
    fun aBrazePushWithACampaignIsLoggedToBraze() {
        // setPackage limits the broadcast to this app's receivers. The campaign name sits in a
        // nested extra bundle, and the failure message dumps the Appboy tag's logs.
        context.sendBroadcast(Intent("${context.packageName}.intent.APPBOY_PUSH_RECEIVED")
            .setPackage(context.packageName)
            .putExtra("extra", Bundle().apply { putString("IAM_CAMPAIGN_NAME", "summer-sale") }))

        waitUntil({ ShadowLog.getLogsForTag("Appboy").toString() }) {
            ShadowLog.getLogsForTag("Appboy").any { it.msg.contains("IAM_TRIGGER") && it.msg.contains("summer-sale") }
        }
    }
}
