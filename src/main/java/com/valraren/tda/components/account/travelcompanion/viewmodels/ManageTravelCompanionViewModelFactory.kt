/*
 * Builds the manage-companion view model for ViewModelProvider, assembling its dependencies from
 * static module providers plus the extras passed in at construction. Any other requested class is
 * rejected with an exception.
 */
package com.valraren.tda.components.account.travelcompanion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.ProfileModule
import com.valraren.tda.components.account.travelcompanion.analyitcs.TravelCompanionAnalytics
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.account.travelcompanion.mappers.ManageTravelCompanionMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule

class ManageTravelCompanionViewModelFactory(
    private val extras: TravelCompanionExtras
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when the requested class is ManageTravelCompanionViewModel or
        // one of its supertypes, so asking for ViewModel itself also yields this model.
        if (modelClass.isAssignableFrom(ManageTravelCompanionViewModel::class.java)) {
            // A fresh mapper is built on every create call, using the default date utilities and a
            // string provider.
            return ManageTravelCompanionViewModel(
                schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                interactor = ProfileModule.provideProfileInteractor(),
                routeFactory = RouteModule.provideRouteFactory(),
                mapper = ManageTravelCompanionMapper(
                    DateUtilsHolder.default,
                    stringProvider = ResourcesModule.provideStringProvider()
                ),
                analytics = TravelCompanionAnalytics,
                extras = extras
            ) as T
        }
        throw IllegalArgumentException("Cannot create view model from: $modelClass")
    }
}
