/*
 * Holds process-wide singletons for the account event handlers: each handler is built lazily on
 * first request, and the observer and publisher getters for a stream return the same instance, so
 * events published through one reach subscribers of the other.
 */
package com.valraren.tda.compkit.events.account

import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.events.booking.BookingChangedBroadcastSenderModule

object GroupCustomerAccountEventsModule {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still build one handler.
     */
    private val handlerLazy = lazy {
        GroupCustomerAccountEventsHandler(
            schedulerProvider = AppSchedulerProvider(),
            bookingChangedSender = BookingChangedBroadcastSenderModule.createBookingChangedBroadcastSender()
        )
    }

    private val profileHandlerLazy = lazy {
        GroupCustomerAccountProfileEventsHandler()
    }

    @JvmStatic
    fun provideObserver(): GroupCustomerAccountEventsObserver = getHandler()

    @JvmStatic
    fun providePublisher(): GroupCustomerAccountEventsPublisher = getHandler()

    fun getProfileObserver(): GroupCustomerAccountProfileEventsObserver {
        return getProfileHandler()
    }

    fun getProfilePublisher(): GroupCustomerAccountProfileEventsPublisher {
        return getProfileHandler()
    }

    private fun getHandler(): GroupCustomerAccountEventsHandler = handlerLazy.value

    private fun getProfileHandler(): GroupCustomerAccountProfileEventsHandler =
        profileHandlerLazy.value
}
