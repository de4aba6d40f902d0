/*
 * Assembles the profile screen's view-model factory and the collaborators it needs, pulling
 * schedulers, logout events, routing, strings, dates and countries from other modules. The
 * interactor is also used by the emergency contact module, so changes to how it is built affect
 * both screens. Every call creates new factory, analytics, interactor and mapper instances; the
 * object keeps no state of its own.
 */
package com.valraren.tda.components.account

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.compkit.events.logout.LogoutModule
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.ProfileMapper
import com.valraren.tda.components.account.travelcompanion.modules.AddTravelCompanionModule
import com.valraren.tda.components.account.viewmodels.ProfileViewModelFactory
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import app.auth.AuthProviderFactory
import app.util.date.DateUtilsHolder

object ProfileModule {

    @JvmStatic
    fun provideProfileViewModelFactory(): ProfileViewModelFactory {
        return ProfileViewModelFactory(
            SchedulerModule.provideSchedulerProvider(),
            provideProfileInteractor(),
            provideProfileMapper(),
            provideProfileAnalytics(),
            LogoutModule.provideLogoutEventsPublisher(),
            RouteModule.provideRouteFactory(),
            GroupCustomerAccountEventsModule.getProfileObserver()
        )
    }

    fun provideProfileAnalytics(): ProfileAnalytics =
        ProfileAnalytics()

    /**
     * Depends on TdaBaseApplication.application being available when called. Each call creates a new
     * interactor with a new auth provider.
     */
    fun provideProfileInteractor(): ProfileInteractor =
        ProfileInteractor(
            AuthProviderFactory.create(TdaBaseApplication.application),
            AddTravelCompanionModule.getRepository()
        )

    /**
     * The mapper combines localized strings, the default date utilities and the country provider,
     * and the date default is read again on every call.
     */
    fun provideProfileMapper(): ProfileMapper {
        return ProfileMapper(
            ResourcesModule.provideStringProvider(),
            DateUtilsHolder.getDefault(),
            CountryModule.countryProvider
        )
    }

}
