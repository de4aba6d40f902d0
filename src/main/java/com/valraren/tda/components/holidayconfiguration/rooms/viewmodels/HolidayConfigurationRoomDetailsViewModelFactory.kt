/*
 * Builds the room details view model for ViewModelProvider, taking its interactor from the rooms
 * module and its scheduler provider from the scheduler module.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.rooms.HolidayConfigurationRoomsModule

class HolidayConfigurationRoomDetailsViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom matches this view model or any supertype of it. Every other class
        // throws, so the unchecked cast to T only runs for a matching request.
        if (modelClass.isAssignableFrom(HolidayConfigurationRoomDetailsViewModel::class.java)) {
            return HolidayConfigurationRoomDetailsViewModel(
                HolidayConfigurationRoomsModule.createRoomDetailsInteractor(),
                SchedulerModule.provideSchedulerProvider()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
