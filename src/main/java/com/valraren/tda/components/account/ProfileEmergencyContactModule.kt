/*
 * Builds the view-model factory for the emergency contact screen by wiring a mapper, scheduler
 * provider, profile interactor, route factory and profile observer, each taken from another
 * module. Nothing is cached here, so every call assembles a fresh factory and mapper.
 */
package com.valraren.tda.components.account

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.components.account.mapper.emergency.ProfileEmergencyContactMapper
import com.valraren.tda.components.account.viewmodels.ProfileEmergencyContactViewModelFactory
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule

object ProfileEmergencyContactModule {

    fun provideEmergencyContactViewModelFactory(): ProfileEmergencyContactViewModelFactory {
        return ProfileEmergencyContactViewModelFactory(
            provideEmergencyContactMapper(),
            SchedulerModule.provideSchedulerProvider(),
            ProfileModule.provideProfileInteractor(),
            RouteModule.provideRouteFactory(),
            GroupCustomerAccountEventsModule.getProfileObserver()
        )
    }

    /**
     * Kept private so the mapper is only ever created as part of the factory above.
     */
    private fun provideEmergencyContactMapper(): ProfileEmergencyContactMapper =
        ProfileEmergencyContactMapper(ResourcesModule.provideStringProvider())

}
