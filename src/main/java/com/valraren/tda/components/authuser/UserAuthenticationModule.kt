/*
 * Builds the user-authentication presenter by hand. createPresenter combines a newly built
 * interactor with dependencies taken from other modules' provider functions and singletons. The
 * caller's view reaches only the authentication error handler, so that handler is tied to the view
 * the presenter serves. Nothing is cached here: each call asks every provider again. Whether those
 * providers return shared or new objects is up to them.
 */
package com.valraren.tda.components.authuser

import app.core.system.PasswordEncrypterHolder
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.events.login.LoginMarketOperationImpl
import com.valraren.tda.compkit.events.login.MarketOperations
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.authuser.interactors.UserAuthenticationInteractor
import com.valraren.tda.components.authuser.presenters.UserAuthenticationPresenter
import com.valraren.tda.components.authuser.viewmodels.mappers.UserAuthMapper
import com.valraren.tda.components.utils.EmailHelperModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.MarketConfigurationModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.update.CriticalUpdateHandlingTransformer
import com.valraren.tda.update.UpdateManager

/**
 * This object has no properties, so it keeps no state between calls. A caller that needs the same
 * presenter again must keep the returned instance itself.
 */
object UserAuthenticationModule {

    /**
     * Each call creates a new UserAuthMapper and a new LoginMarketOperationImpl, built from a new
     * market resolver and the MarketOperations object. Analytics is requested from AuthModule both
     * here and in createInteractor. Whether the presenter and the interactor end up with the same
     * analytics instance therefore depends on that provider.
     */
    fun createPresenter(view: BaseAuthenticationPresenter.View): UserAuthenticationPresenter =
        UserAuthenticationPresenter(
            interactor = createInteractor(),
            routeFactory = RouteModule.provideRouteFactory(),
            authenticationErrorHandler = AuthModule.provideAuthenticationErrorHandler(view),
            stringProvider = ResourcesModule.provideStringProvider(),
            userAuthMapper = UserAuthMapper(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            bookingEventsPublisher = BookingEventsModule.bookingEventsPublisher(),
            iabBuilder = IabModule.provideIabBuilder(),
            countryHelper = CountryModule.countryHelper,
            analytics = AuthModule.provideAuthenticationAnalytics(),
            settingsRepository = SettingsModule.provideSettingsRepository(),
            loginMarketOperation = LoginMarketOperationImpl(
                UtilsModule.createMarketResolver(),
                MarketOperations
            ),
            emailHelper = EmailHelperModule.provideEmailHelper()
        )

    /**
     * Runs once per createPresenter call, so no two presenters share an interactor. It reads the
     * highlights DAO from the Room database and resources from the provided context, so both must
     * be available when it runs. NetworkErrorModelDtoMapper is passed as the object itself, not a
     * new instance. The constructor is Java, so the arguments are in its parameter order.
     */
    private fun createInteractor(): UserAuthenticationInteractor =
        UserAuthenticationInteractor(
            MarketConfigurationModule.provideMarketConfiguration(),
            NetworkApi.getApi(),
            CriticalUpdateHandlingTransformer(manager = UpdateManager),
            AuthManagerImpl,
            PasswordEncrypterHolder.instance,
            CountryModule.countryHelper,
            AuthModule.provideAuthenticationAnalytics(),
            CountryModule.countrySelectionHelper,
            TdaRoomDatabaseManager.getInstance().getDatabase().highlightsDao(),
            CountryModule.getCountryProvider(),
            DateUtilsHolder.getDefault(),
            ContextProviderModule.provideContext().getContext().resources,
            NetworkErrorModelDtoMapper
        )
}
