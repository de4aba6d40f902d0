package com.valraren.tda.components.auth

import app.auth.AuthProviderFactory
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.components.auth.interactors.CustomerAccountRegisterInteractor
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.auth.presenters.CustomerAccountRegisterPresenter
import com.valraren.tda.components.auth.viewmodels.mappers.CustomerAccountRegisterMapperImpl
import com.valraren.tda.components.utils.EmailHelperModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.MarketConfigurationModule

/**
 * Registration wiring; most parts reuse AuthModule's login setup.
 */
internal object RegisterModule {

    /**
     * This takes the same dependencies as AuthModule.provideCustomerAccountAuthInteractor(), but
     * each call builds a new analytics instance.
     */
    fun provideCustomerAccountRegisterInteractor(): CustomerAccountRegisterInteractor {
        return CustomerAccountRegisterInteractor(
            configFields = MarketConfigurationModule.provideMarketConfigFields(),
            testDataAnalytics = AuthModule.provideAuthenticationAnalytics(),
            dateUtils = DateUtilsHolder.getDefault()
        )
    }

    /**
     * The view reaches only the error handler, so build one presenter per view.
     * authenticationAnalytics and registerAnalytics are two separate AuthenticationAnalytics
     * instances. The operation wrapper, error converter and params builder are built the same way
     * as for login.
     */
    fun provideCustomerAccountRegisterPresenter(
        view: BaseAuthenticationPresenter.View
    ): CustomerAccountRegisterPresenter {
        return CustomerAccountRegisterPresenter(
            authProvider = AuthProviderFactory.create(TdaApplication.getAppContext()),
            authOperationWrapper = AuthModule.provideCustomerAccountAuthOperationWrapper(),
            registerInteractor = provideCustomerAccountRegisterInteractor(),
            publisher = GroupCustomerAccountEventsModule.providePublisher(),
            errorConverter = AuthModule.provideCustomerAccountErrorConverter(),
            paramsBuilder = AuthModule.provideCustomerAccountParamsBuilder(),
            schedulersProvider = SchedulerModule.provideSchedulerProvider(),
            authenticationAnalytics = AuthModule.provideAuthenticationAnalytics(),
            stringProvider = ResourcesModule.provideStringProvider(),
            authenticationErrorHandler = AuthModule.provideAuthenticationErrorHandler(view),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            mapper = CustomerAccountRegisterMapperImpl,
            registerAnalytics = AuthModule.provideAuthenticationAnalytics(),
            emailHelper = EmailHelperModule.provideEmailHelper()
        )
    }
}
