/*
 * Wires the customer-account registration flow in the same way AuthModule wires login. The
 * register presenter reuses AuthModule's providers for the operation wrapper, error converter,
 * params builder, error handler and analytics, and adds its own interactor and register mapper.
 * Nothing here is cached, so each presenter gets a fresh graph, including a new bookings collector
 * and result handler through the operation wrapper.
 */
package com.valraren.tda.components.auth

import app.auth.AuthProviderFactory
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.components.auth.interactors.CustomerAccountRegisterInteractor
import com.valraren.tda.components.auth.presenters.BaseAuthenticationPresenter
import com.valraren.tda.components.auth.presenters.CustomerAccountRegisterPresenter
import com.valraren.tda.components.auth.viewmodels.mappers.CustomerAccountRegisterMapperImpl
import com.valraren.tda.components.utils.EmailHelperModule
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.MarketConfigurationModule

internal object RegisterModule {

    /**
     * Takes the same three inputs as the login interactor. The analytics object given here is a
     * third one, separate from the presenter's two.
     */
    fun provideCustomerAccountRegisterInteractor(): CustomerAccountRegisterInteractor {
        return CustomerAccountRegisterInteractor(
            marketConfigFields = MarketConfigurationModule.provideMarketConfigFields(),
            authenticationAnalytics = AuthModule.provideAuthenticationAnalytics(),
            dateHelper = DateUtilsHolder.getDefault()
        )
    }

    /**
     * The view reaches only the error handler, so build one presenter per view.
     * authenticationAnalytics and analytics are two separate AuthenticationAnalytics
     * instances. The operation wrapper, error converter and params builder are built the same way
     * as for login.
     */
    fun provideCustomerAccountRegisterPresenter(
        view: BaseAuthenticationPresenter.View
    ): CustomerAccountRegisterPresenter {
        return CustomerAccountRegisterPresenter(
            authProvider = AuthProviderFactory.create(TdaBaseApplication.application),
            authOperationWrapper = AuthModule.provideCustomerAccountAuthOperationWrapper(),
            customerAccountRegisterInteractor = provideCustomerAccountRegisterInteractor(),
            customerAccountEventsPublisher = GroupCustomerAccountEventsModule.providePublisher(),
            errorConverter = AuthModule.provideCustomerAccountErrorConverter(),
            paramsBuilder = AuthModule.provideCustomerAccountParamsBuilder(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            authenticationAnalytics = AuthModule.provideAuthenticationAnalytics(),
            stringProvider = ResourcesModule.provideStringProvider(),
            authenticationErrorHandler = AuthModule.provideAuthenticationErrorHandler(view),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            mapper = CustomerAccountRegisterMapperImpl,
            analytics = AuthModule.provideAuthenticationAnalytics(),
            emailHelper = EmailHelperModule.provideEmailHelper()
        )
    }
}
