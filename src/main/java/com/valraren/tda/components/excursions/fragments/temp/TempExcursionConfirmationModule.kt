/*
 * Builds the temporary excursion confirmation presenter and its interactor by hand, without an
 * injection framework. Every `createPresenter` call creates a new interactor, scheduler provider
 * and validator factory. The route, events, analytics and migration dependencies come from their
 * own modules, and the auth provider is created from the application context.
 */
package com.valraren.tda.components.excursions.fragments.temp

import app.auth.AuthProviderFactory
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.components.auth.ExcursionsMigrationModule
import com.valraren.tda.components.auth.RetrieveBookingModule
import com.valraren.tda.components.excursions.BookedExcursionsModule
import com.valraren.tda.components.excursions.ExcursionsListModule
import com.valraren.tda.components.excursions.validation.ExcursionConfirmationValidatorFactory
import com.valraren.tda.core.di.route.RouteModule

object TempExcursionConfirmationModule {

    /**
     * Combines the booked-excursions repository for local saves and deletes with the
     * associate-bookings repository for the network call.
     */
    fun createInteractor() = TempExcursionsConfirmationInteractor(
        bookedExcursionsRepository = BookedExcursionsModule.provideRepository(),
        associateBookingsRepository = RetrieveBookingModule.provideAssociateBookingsRepository()
    )

    /**
     * The argument order must match the presenter's constructor, because these are passed by
     * position.
     */
    fun createPresenter(): TempExcursionsConfirmationPresenter {
        return TempExcursionsConfirmationPresenter(
            createInteractor(),
            AppSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            BookingEventsModule.bookingEventsPublisher(),
            ExcursionsListModule.provideAnalytics(),
            ExcursionConfirmationValidatorFactory(),
            ExcursionsMigrationModule.provideExcursionMigrationMapper(),
            AuthProviderFactory.create(TdaApplication.getInstance().applicationContext)
        )
    }

}
