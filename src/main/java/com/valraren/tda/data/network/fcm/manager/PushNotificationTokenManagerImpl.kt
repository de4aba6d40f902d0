/*
 * Registers the device's push token with the backend for the current booking, and clears the
 * stored token when that cannot be done. registerToken passes the provider's token Single to
 * registerWithToken. That method zips the token with the booking lookup, switches to the IO
 * scheduler and hands both values to registerDevice. Errors are turned into the clearing path
 * instead of being propagated.
 */
package com.valraren.tda.data.network.fcm.manager

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.data.storage.cache.SessionRepository
import app.push.PushTokenProvider
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import kotlin.Pair

/**
 * This class implements [PushNotificationTokenManager] contract
 */
class PushNotificationTokenManagerImpl(
    private val sessionRepository: SessionRepository,
    private val firebasePushNotificationUtils: PushTokenProvider,
    private val schedulerProvider: SchedulerProvider,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val registerDeviceRepository: RegisterDeviceRepository
) : PushNotificationTokenManager {

    override fun registerToken(): Completable {
        return firebasePushNotificationUtils.getToken()
            .let { registerWithToken(it) }
    }

    private fun hasAvailableGuide(booking: Booking?): Boolean {
        return booking?.guideOnline?.isAvailableForBooking == true
    }

    private fun registerDevice(newToken: String?, booking: Booking? = null): Completable {
        // All three conditions must hold: a booking exists, its guide has isAvailableForBooking
        // equal to true, and the token is non-empty. Otherwise the stored token is cleared. The
        // token is saved before the API call, and onErrorComplete swallows any API error.
        return if (booking != null && hasAvailableGuide(booking) && !newToken.isNullOrEmpty()) {
            sessionRepository.setToken(newToken)
            registerDeviceRepository.registerDevice(
                booking.reservationCode, newToken
            ).onErrorComplete()
        } else {
            sessionRepository.setToken(null)
            Completable.complete()
        }
    }

    fun registerWithToken(singleToken: Single<String>): Completable {
        // The booking lookup is built immediately from the session's current booking. If either
        // source fails, the zip fails and falls into onErrorResumeNext, which clears the stored
        // token.
        return Single.zip(
            singleToken,
            bookingDetailsRepository.getBookingForIdentifier(
                sessionRepository.session.currentBooking
            ),
            BiFunction { token: String, booking: Booking -> Pair(token, booking) }
        )
            .observeOn(schedulerProvider.getIoScheduler())
            .flatMapCompletable { pair: Pair<String, Booking> ->
                val token = pair.first
                val booking = pair.second
                registerDevice(token, booking)
            }
            .onErrorResumeNext { registerDevice(null) }
    }
}
