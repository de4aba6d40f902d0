/*
 * Builds AddTravelCompanionViewModel for ViewModelProvider and wires in the shared scheduler
 * provider, the default date helper, the profile interactor and the analytics object.
 */
package com.valraren.tda.components.account.travelcompanion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.ProfileModule
import com.valraren.tda.components.account.travelcompanion.analyitcs.TravelCompanionAnalytics

import app.util.date.DateUtilsHolder

object AddTravelCompanionViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself. Any unrelated class
        // leads to IllegalArgumentException.
        return if (modelClass.isAssignableFrom(AddTravelCompanionViewModel::class.java)) {
            AddTravelCompanionViewModel(
                SchedulerModule.provideSchedulerProvider(),
                DateUtilsHolder.getDefault(),
                ProfileModule.provideProfileInteractor(),
                TravelCompanionAnalytics
            ) as T
        } else throw IllegalArgumentException("Cannot create view model from: $modelClass")
    }
}
