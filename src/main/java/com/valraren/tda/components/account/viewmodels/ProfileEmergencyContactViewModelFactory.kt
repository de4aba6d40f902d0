package com.valraren.tda.components.account.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsObserver
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.emergency.ProfileEmergencyContactMapper
import com.valraren.tda.core.routes.factory.RouteFactory

/**
 * Produces a view model of desired type.
 * @param profileInteractor provides methods for accessing data from the repository
 * @param mapper is used to map data that comes from the domain layer
 * @param schedulerProvider provides the rx schedulers
 * @param routeFactory provides methods for navigation between screens
 * @param profileEventsObserver will subscribe to profile events
 */
@Suppress("LongParameterList")
class ProfileEmergencyContactViewModelFactory(
    private val mapper: ProfileEmergencyContactMapper,
    private val schedulerProvider: SchedulerProvider,
    private val profileInteractor: ProfileInteractor,
    private val routeFactory: RouteFactory,
    private val profileEventsObserver: GroupCustomerAccountProfileEventsObserver
) : ViewModelProvider.Factory {

    /**
     * A helper function used to initialize an instance of the view models.
     * @param modelClass the class of the view model
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or any supertype of
        // ProfileEmergencyContactViewModel. Because T is then a supertype of this class, the
        // unchecked cast holds.
        if (modelClass.isAssignableFrom(ProfileEmergencyContactViewModel::class.java)) {
            return ProfileEmergencyContactViewModel(
                profileInteractor = profileInteractor,
                emergencyContactMapper = mapper,
                schedulerProvider = schedulerProvider,
                routeFactory = routeFactory,
                profileEventsObserver = profileEventsObserver
            ) as T
        }
        // Any class this factory does not build fails immediately instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
