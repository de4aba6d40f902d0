/*
 * Builds the trip dashboard object graph by hand: each provider constructs fresh instances and
 * calls the other providers for its own dependencies, so nothing here is cached between calls.
 * Control runs from the view model factory down to the interactor. The interactor in turn pulls in
 * both repositories, the bookings loader and the two interactor-side mappers. The repositories
 * take their network and database mappers from the providers further down. One call to
 * provideTripDashboardViewModelFactory therefore builds a new interactor, two new repositories and
 * all their mappers every time.
 */
package com.valraren.tda.components.tripdashboard

import com.valraren.tda.TdaApplication
import com.valraren.tda.analytics.AnalyticsDimensionsModule
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.messages.guideonline.GuideOnlineModule
import com.valraren.tda.components.tripdashboard.analytics.TripDashboardAnalytics
import com.valraren.tda.components.tripdashboard.booking.BookingsLoader
import com.valraren.tda.components.tripdashboard.interactors.TripDashboardInteractor
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardInteractorMapper
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardNetworkMapper
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardUiModelsMergeMapper
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardViewModelMapper
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardWidgetsInteractorMapper
import com.valraren.tda.components.tripdashboard.models.db.utils.TripDashboardDbMapper
import com.valraren.tda.components.tripdashboard.models.db.utils.TripDashboardWidgetsDbMapper
import com.valraren.tda.components.tripdashboard.models.db.utils.TripDashboardWidgetsNetworkMapper
import com.valraren.tda.components.tripdashboard.repository.TripDashboardRepository
import com.valraren.tda.components.tripdashboard.repository.TripDashboardWidgetsRepository
import com.valraren.tda.components.tripdashboard.viewmodels.TripDashboardViewModelFactory
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.auth.SessionUpdater
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.network.fcm.module.PushNotificationModule
import app.util.date.DateUtilsHolder

object TripDashboardModule {

    /**
     * Combines AuthManagerImpl with the user-centric and group-customer booking repositories;
     * provideTripDashboardInteractor calls this, so every interactor gets a loader of its own.
     */
    fun provideBookingsLoader(): BookingsLoader {
        return BookingsLoader(
            AuthManagerImpl,
            AccountDetailsModule.createUserCentricBookingRepository(),
            AuthModule.provideGroupCustomerAccountBookingRepository()
        )
    }

    /**
     * The constructor arguments are positional and must stay in the order
     * TripDashboardViewModelFactory declares them. The interactor, view model mapper and analytics
     * are new instances on every call. TripDashboardUiModelsMergeMapper is passed as an object
     * reference rather than constructed.
     */
    fun provideTripDashboardViewModelFactory(): TripDashboardViewModelFactory {
        return TripDashboardViewModelFactory(
            provideTripDashboardInteractor(),
            SchedulerModule.provideSchedulerProvider(),
            GuideOnlineModule.provideUpdateObserver(),
            AnalyticsDimensionsModule.createBookingDimensions(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            TripDashboardViewModelMapper(ResourcesModule.provideStringProvider()),
            TripDashboardUiModelsMergeMapper,
            TripDashboardAnalytics()
        )
    }

    /**
     * Wires twelve positional dependencies in the order TripDashboardInteractor's constructor
     * declares them. AuthManagerImpl reaches the interactor twice, through SessionUpdater and
     * through the bookings loader. DateUtilsHolder.getDefault() is called here and again in
     * provideTripDashboardInteractorMapper, so the interactor and its mapper each receive whatever
     * that call returns at that moment.
     */
    fun provideTripDashboardInteractor(): TripDashboardInteractor {
        return TripDashboardInteractor(
            provideTripDashboardRepository(),
            provideTripDashboardWidgetsRepository(),
            BookingProviderModule.provideBookingProvider(),
            SessionUpdater(AuthManagerImpl),
            BookingModule.createBookingDetailsRepository(),
            ChecklistModule.createCheckListManager(),
            PushNotificationModule.provideTokenManager(),
            provideBookingsLoader(),
            DateUtilsHolder.getDefault(),
            GuideOnlineModule.provideUpdateObservable(),
            provideTripDashboardWidgetsInteractorMapper(),
            provideTripDashboardInteractorMapper()
        )
    }

    /**
     * Passes RouteFactoryUtils as an object reference, alongside a string provider and the default
     * date utilities.
     */
    fun provideTripDashboardInteractorMapper(): TripDashboardInteractorMapper {
        return TripDashboardInteractorMapper(
            ResourcesModule.provideStringProvider(),
            RouteFactoryUtils,
            DateUtilsHolder.getDefault()
        )
    }

    /**
     * Only the network mapper needs strings; the DB mapper used by the repository below takes no
     * arguments.
     */
    fun provideTripDashboardNetworkMapper(): TripDashboardNetworkMapper {
        return TripDashboardNetworkMapper(ResourcesModule.provideStringProvider())
    }

    /**
     * Reads the dashboard table from the app's Room database at the moment this provider is
     * called.
     */
    fun provideTripDashboardRepository(): TripDashboardRepository {
        // Argument order here is network mapper last and DB mapper before it, which is the reverse
        // of the widgets repository below; each order must match its own repository's constructor.
        return TripDashboardRepository(
            NetworkApi.api,
            TdaApplication.getRoomDatabase().tripDashboardDao(),
            CountryModule.getCountryProvider(),
            TripDashboardDbMapper(),
            provideTripDashboardNetworkMapper()
        )
    }

    fun provideTripDashboardWidgetsDbMapper(): TripDashboardWidgetsDbMapper {
        return TripDashboardWidgetsDbMapper()
    }

    /**
     * Takes a string provider, like the other widget mappers except the DB mapper.
     */
    fun provideTripDashboardWidgetsInteractorMapper(): TripDashboardWidgetsInteractorMapper {
        return TripDashboardWidgetsInteractorMapper(ResourcesModule.provideStringProvider())
    }

    fun provideTripDashboardWidgetsNetworkMapper(): TripDashboardWidgetsNetworkMapper {
        return TripDashboardWidgetsNetworkMapper(ResourcesModule.provideStringProvider())
    }

    /**
     * Reads the widgets table from the app's Room database at the moment this provider is called.
     */
    fun provideTripDashboardWidgetsRepository(): TripDashboardWidgetsRepository {
        // Mirrors provideTripDashboardRepository with the widgets DAO, but passes the network
        // mapper before the DB mapper to match this repository's constructor.
        return TripDashboardWidgetsRepository(
            NetworkApi.api,
            TdaApplication.getRoomDatabase().tripDashboardWidgetsDao(),
            CountryModule.getCountryProvider(),
            provideTripDashboardWidgetsNetworkMapper(),
            provideTripDashboardWidgetsDbMapper()
        )
    }

}
