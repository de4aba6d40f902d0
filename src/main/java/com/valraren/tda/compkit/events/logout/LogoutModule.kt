/*
 * Wires the logout objects by hand, pulling collaborators from other modules' factory functions
 * and singletons. The publisher and subscriber providers both return the same LogoutManager, so
 * reasons published through one reach observers of the other. provideLogoutEventHandler takes the
 * caller's view callbacks and builds a new handler, with a new interactor, on every call.
 */
package com.valraren.tda.compkit.events.logout

import app.auth.AuthProviderFactory
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.activities.UpdateBottomNavigationView
import com.valraren.tda.compkit.events.booking.BookingChangedBroadcastSenderModule
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.notifications.NotificationsModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.network.module.NetworkModule
import com.valraren.tda.data.storage.cache.ClearModule

object LogoutModule {

    @JvmStatic
    fun provideLogoutEventsPublisher(): LogoutEventsPublisher = LogoutManager

    fun provideLogoutEventsSubscriber(): LogoutEventsSubscriber = LogoutManager

    fun provideLogoutEventHandler(
        logoutView: LogoutView,
        updateBottomNavigationView: UpdateBottomNavigationView
    ): LogoutEventHandler =
        LogoutEventHandler(
            BookingModule.createAddBookingRepository(),
            ClearModule.provideClearRepository(),
            AuthManagerImpl,
            provideLogoutInteractor(),
            RouteModule.provideRouteFactory(),
            CountryModule.countrySelectionHelper,
            CountryModule.countryProvider,
            NotificationsModule.createNotificationsProvider(),
            SchedulerModule.provideSchedulerProvider(),
            logoutView,
            updateBottomNavigationView,
            NetworkModule.httpCache,
            BookingChangedBroadcastSenderModule.createBookingChangedBroadcastSender()
        )

    fun provideLogoutInteractor(): LogoutInteractor {
        // AuthManagerImpl serves as the market resolver. The auth provider lambda runs only when
        // the account type is GIGYA, creating a new provider on each logout.
        return LogoutInteractor(NetworkApi.api, AuthManagerImpl) { AuthProviderFactory.create(TdaBaseApplication.application) }
    }

}
