/*
 * Builds the objects behind excursion configuration and checkout. Each function constructs a fresh
 * graph on every call. Only the Room database from TdaRoomDatabaseManager and the Kotlin objects
 * passed by name are shared between calls. The cart module reuses provideNavigationHandler, and
 * the discount factory here reuses the cart module's interactor.
 */
package com.valraren.tda.components.excursions

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.components.excursions.analytics.discount.ExcursionConfigDiscountAnalytics
import com.valraren.tda.components.excursions.interactors.ExcursionsConfirmationInteractor
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler
import com.valraren.tda.components.excursions.presenters.ExcursionsConfirmationPresenter
import com.valraren.tda.components.excursions.validation.ExcursionConfirmationValidatorFactory
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionConfigDiscountViewModelFactory
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountEventsHandler
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

/**
 * Configuration and checkout of an excursion: navigation between its steps, the discount code
 * dialog and the confirmation after the payment page hands back.
 */
object ExcursionConfigModule {

    fun provideNavigationHandler() = ExcursionNavigationHandler(
        RouteModule.provideRouteFactory(),
        RouteFactoryUtils,
        IabModule.provideUrlHelper(),
        IabModule.provideIabBuilder()
    )

    /**
     * The interactor is given the booked excursions DAO, the same DAO that
     * BookedExcursionsModule's repository wraps, together with the selected booking preferences.
     * Analytics come from ExcursionsListModule.
     */
    fun provideConfirmationPresenter() = ExcursionsConfirmationPresenter(
        ExcursionsConfirmationInteractor(
            TdaRoomDatabaseManager.getInstance().getDatabase().bookedExcursionsDao(),
            SharedPreferencesModule.provideSelectedBookingPrefs()
        ),
        SchedulerModule.provideSchedulerProvider(),
        RouteModule.provideRouteFactory(),
        BookingEventsModule.bookingEventsPublisher(),
        ExcursionsListModule.provideAnalytics(),
        ExcursionConfirmationValidatorFactory(),
        UtilsModule.provideMarketResolver(),
        AuthManagerImpl
    )

    /**
     * The interactor is built anew by ExcursionsCartModule, so it is not the instance held by the
     * cart screen's view model factory. The events handler and the analytics are objects shared
     * across all calls.
     */
    fun provideDiscountViewModelFactory(cartId: String) = ExcursionConfigDiscountViewModelFactory(
        cartId,
        ExcursionsCartModule.provideInteractor(),
        SchedulerModule.provideSchedulerProvider(),
        ExcursionDiscountEventsHandler,
        ExcursionConfigDiscountAnalytics
    )
}
