/*
 * Builds the retrieve-booking screen's object graph by hand, with presenter() as the only public
 * entry point. Each presenter() call creates a new interactor, and that interactor creation picks
 * a booking source from the account type held by AuthManagerImpl.instance at that moment. The
 * nested with blocks only bring the provider functions of other modules into scope, so each
 * provide call resolves against whichever receiver defines it. This object caches nothing itself;
 * the mapper, validator and params builder are passed in as shared objects.
 */
package com.valraren.tda.components.retrievebooking

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.refresh.RefreshDataHandler
import com.valraren.tda.components.auth.AuthModule
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.retrievebooking.analytics.RetrieveBookingAnalytics
import com.valraren.tda.components.retrievebooking.analytics.RetrieveBookingCDSNameProvider
import com.valraren.tda.components.retrievebooking.interactor.BookingTypeValidator
import com.valraren.tda.components.retrievebooking.interactor.RetrieveBookingInteractor
import com.valraren.tda.components.retrievebooking.interactor.RetrieveBookingSource
import com.valraren.tda.components.retrievebooking.mappers.RetrieveBookingFieldsMapper
import com.valraren.tda.components.retrievebooking.presenter.RetrieveBookingParamsBuilder
import com.valraren.tda.components.retrievebooking.presenter.RetrieveBookingPresenter
import com.valraren.tda.components.retrievebooking.sources.BookingCentricRetrieveBookingSource
import com.valraren.tda.components.retrievebooking.sources.CustomerAccountRetrieveBookingSource
import com.valraren.tda.components.retrievebooking.sources.UserCentricRetrieveBookingSource
import com.valraren.tda.components.utils.EmailHelperModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.MarketConfigurationModule
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

internal object RetrieveBookingModule {

    /**
     * Returns the mapper object itself rather than a new instance, so every interactor shares it.
     */
    private fun fieldsMapper(): RetrieveBookingFieldsMapper =
        RetrieveBookingFieldsMapper

    /**
     * provideMarketConfigFields and provideMarketConfiguration resolve against
     * MarketConfigurationModule through the with receiver. The booking source is chosen on every
     * call, so only presenters created after the account type changes see a different source.
     */
    private fun interactor(): RetrieveBookingInteractor = with(MarketConfigurationModule) {
        RetrieveBookingInteractor(
            marketConfigFields = provideMarketConfigFields(),
            fieldsMapper = fieldsMapper(),
            marketConfiguration = provideMarketConfiguration(),
            authenticationAnalytics = AuthModule.provideAuthenticationAnalytics(),
            retrieveBookingSource = retrieveBookingSource(),
            bookingTypeValidator = BookingTypeValidator,
            dateHelper = DateUtilsHolder.default,
            refreshDataPublisher = RefreshDataHandler,
            selectedBookingPrefs = SharedPreferencesModule.provideSelectedBookingPrefs()
        )
    }

    /**
     * The view is passed through only to build the authentication error handler, which ties that
     * handler to this screen. A new interactor, analytics instance and CDS name provider are built
     * for each presenter.
     */
    fun presenter(
        view: BaseAuthenticationPresenter.View
    ): RetrieveBookingPresenter = with(ResourcesModule) {
        with(RouteModule) {
            with(IabModule) {
                with(AuthModule) {
                    with(UtilsModule) {
                        RetrieveBookingPresenter(
                            retrieveBookingInteractor = interactor(),
                            stringProvider = provideStringProvider(),
                            routeFactory = provideRouteFactory(),
                            iabBuilder = provideIabBuilder(),
                            authenticationAnalytics = provideAuthenticationAnalytics(),
                            authenticationErrorHandler = provideAuthenticationErrorHandler(view),
                            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                            retrieveBookingAnalytics = RetrieveBookingAnalytics(cdsNameProvider()),
                            retrieveBookingParamsBuilder = RetrieveBookingParamsBuilder,
                            emailHelper = EmailHelperModule.provideEmailHelper(),
                            marketResolver = createMarketResolver()
                        )
                    }
                }
            }
        }
    }

    /**
     * The when is exhaustive over AccountType, so a new enum constant stops this from compiling
     * until a source is chosen for it. The account type is read once here and is not re-read for
     * the lifetime of the interactor that receives the source.
     */
    private fun retrieveBookingSource(): RetrieveBookingSource {
        val accountType = AuthManagerImpl.instance.accountType
        return when (accountType) {
            AccountType.GIGYA -> CustomerAccountRetrieveBookingSource.createBookingSource()
            AccountType.USER_CENTRIC -> UserCentricRetrieveBookingSource.create()
            AccountType.BOOKING_CENTRIC -> BookingCentricRetrieveBookingSource.createSource()
        }
    }

    /**
     * AuthManagerImpl.instance is passed where a RuntimeMarketResolver is expected, so the
     * provider reads the account type live on each screenName() call.
     */
    private fun cdsNameProvider(): RetrieveBookingCDSNameProvider =
        RetrieveBookingCDSNameProvider(AuthManagerImpl.instance)
}
