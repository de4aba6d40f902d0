/*
 * Wires the booking-migration and email-verification presenters. The migration presenter gets a
 * bookings collector and a migration interactor, both built from Room DAOs, AuthManagerImpl and
 * booking repositories. Both presenters borrow analytics from AuthModule, and the migration
 * presenter also borrows the authentication result handler. AuthModule in turn borrows the
 * collector from here, so the two objects call each other.
 */
package com.valraren.tda.components.auth

import app.auth.AuthProviderFactory
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingMigrationInteractor
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingsCollector
import com.valraren.tda.components.auth.presenters.CustomerAccountBookingMigrationPresenter
import com.valraren.tda.components.auth.presenters.CustomerAccountEmailVerificationPresenter
import com.valraren.tda.components.excursions.BookedExcursionsModule
import com.valraren.tda.components.interim.InterimModule
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.MarketConfigurationModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

/**
 * Holds no state, so every provider call constructs new presenters, interactors and collectors.
 */
internal object EmailVerificationModule {

    /**
     * The DAOs come from the Room database. A new associate-bookings repository is built for each
     * interactor.
     */
    fun provideBookingMigrationInteractor(): BookingMigrationInteractor {
        return BookingMigrationInteractor(
            associateBookingsRepository = RetrieveBookingModule.provideAssociateBookingsRepository(),
            gardaDao = TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            userCentricBookingDao = TdaRoomDatabaseManager.getInstance().getDatabase().userCentricBookingDao(),
            bookedExcursionsDao = TdaRoomDatabaseManager.getInstance().getDatabase().bookedExcursionsDao(),
            userSelectedBookingProvider = AuthManagerImpl
        )
    }

    /**
     * The collector and the interactor are built fresh for this presenter. The result handler
     * comes from AuthModule, which builds its own booking repository for it.
     */
    fun provideCustomerAccountBookingMigrationPresenter(): CustomerAccountBookingMigrationPresenter {
        return CustomerAccountBookingMigrationPresenter(
            bookingsCollector = provideBookingsCollector(),
            bookingsMigrationInteractor = provideBookingMigrationInteractor(),
            authProvider = AuthProviderFactory.create(TdaBaseApplication.application),
            customerAccountAuthenticationResultHandler = AuthModule.provideCustomerAccountAuthenticationResultHandler(),
            customerAccountEventsPublisher = GroupCustomerAccountEventsModule.providePublisher(),
            stringProvider = ResourcesModule.provideStringProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            analytics = AuthModule.provideAuthenticationAnalytics(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider()
        )
    }

    /**
     * The market's boolean config is read once, when the collector is built, so each collector
     * keeps the config that was current at that moment. AuthModule's login operation wrapper also uses this function.
     */
    fun provideBookingsCollector(): BookingsCollector {
        return BookingsCollector(
            marketBooleanConfig = MarketConfigurationModule.provideMarketConfiguration().booleanConfig,
            gardaDao = TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao(),
            authManager = AuthManagerImpl,
            dateHelper = DateUtilsHolder.getDefault(),
            bookedExcursionsRepository = BookedExcursionsModule.provideRepository(),
            excursionMigrationMapper = ExcursionsMigrationModule.provideExcursionMigrationMapper()
        )
    }

    /**
     * Unlike the migration presenter, this one takes sharing utilities and needs no result handler
     * or events publisher. The sharing utilities come from InterimModule, not from
     * AuthModule.provideSharingUtils.
     */
    fun provideCustomerAccountEmailVerificationPresenter(): CustomerAccountEmailVerificationPresenter {
        return CustomerAccountEmailVerificationPresenter(
            authProvider = AuthProviderFactory.create(TdaBaseApplication.application),
            routeFactory = RouteModule.provideRouteFactory(),
            sharingUtils = InterimModule.provideSharingUtils(),
            stringProvider = ResourcesModule.provideStringProvider(),
            analytics = AuthModule.provideAuthenticationAnalytics(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider()
        )
    }
}
