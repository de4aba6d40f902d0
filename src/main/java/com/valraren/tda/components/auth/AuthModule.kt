/*
 * Wires the customer-account login flow by hand, calling constructors and other modules'
 * providers, so every call builds a fresh object graph instead of reusing one. The presenter sits
 * on top and takes an operation wrapper, an interactor, a params builder, an error converter and
 * an error handler bound to the caller's view. The operation wrapper gets its bookings collector
 * from EmailVerificationModule and its result handler from here. That handler in turn builds the
 * booking repository on the Room database and the network API. The register, forgot-password and
 * email-verification modules reuse several of these functions.
 */
package com.valraren.tda.components.auth

import app.auth.AuthProviderFactory
import app.auth.gigya2.JwtDecoder
import app.util.date.DateUtilsHolder
import com.valraren.tda.analytics.AnalyticsDimensionsModule
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.events.login.LoginMarketOperationImpl
import com.valraren.tda.compkit.events.login.MarketOperations
import com.valraren.tda.compkit.events.snackbar.SnackbarPublisherImpl
import com.valraren.tda.compkit.utils.ErrorUtils
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.account.mapper.CustomerAccountBookingSummariesMapperImpl
import com.valraren.tda.components.account.mapper.PackageTypeMapper
import com.valraren.tda.components.account.repository.GroupCustomerAccountBookingRepository
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthInteractor
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthOperationWrapper
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthenticationResultHandler
import com.valraren.tda.components.auth.presenters.AuthenticationErrorHandler
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.auth.presenters.CustomerAccountAuthPresenter
import com.valraren.tda.components.auth.presenters.CustomerAccountErrorConverter
import com.valraren.tda.components.auth.presenters.CustomerAccountParamsBuilder
import com.valraren.tda.components.auth.viewmodels.mappers.CustomerAccountAuthMapper
import com.valraren.tda.components.excursions.BookedExcursionsModule
import com.valraren.tda.components.utils.EmailHelperModule
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.MarketConfigurationModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.modules.SessionModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

/**
 * Has no fields, so nothing is cached between calls. The cross-calls with EmailVerificationModule
 * work in any order because neither object keeps state.
 */
internal object AuthModule {

    @JvmStatic
    fun provideAuthenticationAnalytics(): AuthenticationAnalytics {
        return AuthenticationAnalytics(
            ContextProviderModule.provideContext().getContext(),
            SessionModule.provideSessionRepository()
        )
    }

    /**
     * The handler is tied to the given view, so each view needs its own. ErrorUtils gets its own
     * string provider lookup, apart from the handler's.
     */
    @JvmStatic
    fun provideAuthenticationErrorHandler(view: BaseAuthenticationPresenter.View): AuthenticationErrorHandler {
        return AuthenticationErrorHandler(
            view = view,
            stringProvider = ResourcesModule.provideStringProvider(),
            errorUtils = ErrorUtils(ResourcesModule.provideStringProvider())
        )
    }

    /**
     * Builds the whole login graph for one view, and the view is passed only to the error handler.
     * authenticationAnalytics and analytics come from two calls to provideAuthenticationAnalytics,
     * and the interactor builds a third, so each presenter has three analytics objects. The login
     * market operation is assembled inline from a market resolver and the MarketOperations object.
     */
    @JvmStatic
    fun provideCustomerAccountAuthPresenter(
        view: BaseAuthenticationPresenter.View
    ): CustomerAccountAuthPresenter {
        return CustomerAccountAuthPresenter(
            authProvider = AuthProviderFactory.create(TdaBaseApplication.application),
            authOperationWrapper = provideCustomerAccountAuthOperationWrapper(),
            customerAccountAuthMapper = CustomerAccountAuthMapper(),
            customerAccountLoginInteractor = provideCustomerAccountAuthInteractor(),
            customerAccountEventsPublisher = GroupCustomerAccountEventsModule.providePublisher(),
            paramsBuilder = provideCustomerAccountParamsBuilder(),
            errorConverter = provideCustomerAccountErrorConverter(),
            stringProvider = ResourcesModule.provideStringProvider(),
            authenticationAnalytics = provideAuthenticationAnalytics(),
            snackbarPublisher = SnackbarPublisherImpl,
            loginMarketOperation = LoginMarketOperationImpl(
                marketResolver = UtilsModule.createMarketResolver(),
                marketOperations = MarketOperations
            ),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            authenticationErrorHandler = provideAuthenticationErrorHandler(view),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            analytics = provideAuthenticationAnalytics(),
            analyticsDimensions = AnalyticsDimensionsModule.createBookingDimensions(),
            emailHelper = EmailHelperModule.provideEmailHelper()
        )
    }

    /**
     * Builds SharingUtils from the context provider and the string provider, making a new instance
     * on each call.
     */
    @JvmStatic
    fun provideSharingUtils(): SharingUtils = SharingUtils(
        contextProvider = ContextProviderModule.provideContext(),
        stringProvider = ResourcesModule.provideStringProvider()
    )

    /**
     * The resolver answers whether either excursion bookings or generic bookings exist. Both
     * repositories are looked up when the resolver is built.
     */
    fun provideGenericBookingsResolver(): GenericBookingsResolver = GenericBookingsResolver(
        bookedExcursionsRepository = BookedExcursionsModule.provideRepository(),
        genericBookingRepository = BookingModule.createGenericBookingRepository()
    )

    /**
     * The bookings collector comes from EmailVerificationModule, so it carries the market boolean
     * config read at this moment. The result handler is built fresh, which also builds a new
     * booking repository.
     */
    fun provideCustomerAccountAuthOperationWrapper(): CustomerAccountAuthOperationWrapper {
        return CustomerAccountAuthOperationWrapper(
            bookingsCollector = EmailVerificationModule.provideBookingsCollector(),
            customerAccountAuthenticationResultHandler = provideCustomerAccountAuthenticationResultHandler(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider()
        )
    }

    /**
     * AuthManagerImpl is passed as authManager here and as sessionCleaner in the repository, so
     * both roles act on the same object. A new JwtDecoder is made for each handler.
     */
    fun provideCustomerAccountAuthenticationResultHandler(): CustomerAccountAuthenticationResultHandler {
        return CustomerAccountAuthenticationResultHandler(
            bookingProvider = BookingProviderModule.provideBookingProvider(),
            authManager = AuthManagerImpl,
            repository = provideGroupCustomerAccountBookingRepository(),
            highlightsDao = TdaRoomDatabaseManager.getInstance().getDatabase().highlightsDao(),
            tdaApi = NetworkApi.getApi(),
            jwtTokenDecoder = JwtDecoder()
        )
    }

    /**
     * The Room database is passed as the transaction runner.
     */
    fun provideGroupCustomerAccountBookingRepository(): GroupCustomerAccountBookingRepository {
        // The mapper wraps the PackageTypeMapper object, which is passed by name, so every
        // repository shares that one type mapper.
        return GroupCustomerAccountBookingRepository(
            tdaApi = NetworkApi.getApi(),
            dao = TdaRoomDatabaseManager.getInstance().getDatabase().customerAccountBookingSummariesDao(),
            countryProvider = CountryModule.getCountryProvider(),
            mapper = CustomerAccountBookingSummariesMapperImpl(PackageTypeMapper),
            transaction = TdaRoomDatabaseManager.getInstance().getDatabase(),
            sessionCleaner = AuthManagerImpl
        )
    }

    /**
     * Needs only the string provider. RegisterModule and ForgotPasswordModule reuse this same
     * function.
     */
    fun provideCustomerAccountErrorConverter(): CustomerAccountErrorConverter {
        return CustomerAccountErrorConverter(
           stringProvider = ResourcesModule.provideStringProvider()
        )
    }

    /**
     * Takes the same three inputs as RegisterModule's register interactor. Its analytics object is
     * separate from the presenter's two.
     */
    fun provideCustomerAccountAuthInteractor(): CustomerAccountAuthInteractor {
        return CustomerAccountAuthInteractor(
            marketConfigFields = MarketConfigurationModule.provideMarketConfigFields(),
            authenticationAnalytics = provideAuthenticationAnalytics(),
            dateHelper = DateUtilsHolder.getDefault()
        )
    }

    /**
     * getLocaleConfig() is called once, here, and its result is handed to the builder.
     */
    fun provideCustomerAccountParamsBuilder(): CustomerAccountParamsBuilder {
        return CustomerAccountParamsBuilder(
            appLocaleConfig = TuiConfig.instance.getLocaleConfig()
        )
    }

}
