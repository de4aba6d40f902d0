/*
 * Receives Firebase push messages and token refreshes. Each incoming message is offered to Braze
 * first. Only when Braze does not claim it is the data map read as a Sigma notification, which is
 * shown only if its bookingNo matches a booking already cached on the device. Token refreshes
 * trigger a registration through the token manager. Async work runs through the shared scheduler
 * provider and is collected in one CompositeDisposable, which is disposed when the service is
 * destroyed.
 */
package com.valraren.tda.data.network.fcm

import com.appboy.AppboyFirebaseMessagingService
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.messages.guideonline.GuideOnlineModule
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.network.fcm.module.PushNotificationModule
import app.system.DependencyLocator
import app.system.Logger
import io.reactivex.disposables.CompositeDisposable

class TuiFcmMessagingService : FirebaseMessagingService() {

    private val logger: Logger by lazy { DependencyLocator.getLogger() }
    private val schedulerProvider by lazy { SchedulerModule.provideSchedulerProvider() }
    private val compositeDisposable by lazy { CompositeDisposable() }
    private val pushNotificationTokenManager by lazy { PushNotificationModule.provideTokenManager() }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        logger.debug(TAG, "Received push notification from senderId: ${remoteMessage.from}, extras: ${remoteMessage.data}")
        if (handleBrazeMessage(remoteMessage)) return
        with(remoteMessage.data) {
            handleSigmaNotification(this)
        }
    }

    override fun onNewToken(token: String) {
        // The new token is not passed on, because registerToken() takes no parameters.
        pushNotificationTokenManager.registerToken().scheduleAndComplete(schedulerProvider)
            .let { compositeDisposable.add(it) }
    }

    private fun handleBrazeMessage(remoteMessage: RemoteMessage): Boolean {
        return AppboyFirebaseMessagingService.handleBrazeRemoteMessage(applicationContext, remoteMessage)
    }

    private fun handleSigmaNotification(data: Map<String, String>) {
        val payload: String? = data["payload"]
        val bookingNo: String? = data["bookingNo"]
        val target: String? = data["target"]
        logger.debug(TAG, "Handling Sigma notification with payload: $payload, bookingId: $bookingNo, target: $target")

        val bookingRepository = AccountDetailsModule.createBookingDetailsRepository()
        // Messages with a missing or empty bookingNo are dropped without any lookup, leaving only
        // the debug log above.
        if (bookingNo != null && bookingNo.isNotEmpty()) {
            // bookingNo fills both fields of the identifier and both booking arguments of execute;
            // a lookup failure is only logged at debug level and shows no notification.
            val bookingDisposable = bookingRepository
                .hasBookingByIdentifier(BookingIdentifier(bookingNo, bookingNo))
                .scheduleSingleOn(schedulerProvider)
                .subscribe({ hasCachedBooking ->
                    if (hasCachedBooking) {
                        val action = GuideOnlinePushNotificationAction(GuideOnlineModule.provideUpdateObservable())
                        action.execute(
                            this@TuiFcmMessagingService,
                            payload,
                            bookingNo,
                            bookingNo,
                            target
                        )
                    }
                }, { error ->
                    logger.debug(TAG, "Failed to look up cached booking: ${error.message}")
                })
            // The lookup is added here so onDestroy can cancel it if it is still running when the
            // service stops.
            compositeDisposable.add(bookingDisposable)
        }
    }

    companion object {
        private val TAG = TuiFcmMessagingService::class.java.simpleName
    }
}
