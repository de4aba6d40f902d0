package com.valraren.tda.components.account.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsObserver
import com.valraren.tda.compkit.events.logout.LogoutEventsPublisher
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.ProfileMapper
import com.valraren.tda.core.routes.factory.RouteFactory

/**
 * Produces a view model of desired type.
 * @param schedulerProvider provides the rx schedulers
 * @param interactor provides methods for accessing data from the repository
 * @param mapper is used to map data that comes from the domain layer
 * @param analytics is used to send the analytics
 * @param logoutEventsPublisher publishes the logout event
 * @param routeFactory provides methods for navigation between screens
 * @param profileEventsObserver will subscribe to profile events
 */
@Suppress("LongParameterList")
class ProfileViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: ProfileInteractor,
    private val mapper: ProfileMapper,
    private val analytics: ProfileAnalytics,
    private val logoutEventsPublisher: LogoutEventsPublisher,
    private val routeFactory: RouteFactory,
    private val profileEventsObserver: GroupCustomerAccountProfileEventsObserver
) :
    ViewModelProvider.NewInstanceFactory() {

    /**
     * A helper function used to initialize an instance of the view models.
     * @param modelClass the class of the view model
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel or any supertype of ProfileViewModel. For those
        // requests the cast to T still holds.
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            return ProfileViewModel(
                interactor = interactor,
                schedulerProvider = schedulerProvider,
                mapper = mapper,
                analytics = analytics,
                logoutEventsPublisher = logoutEventsPublisher,
                routeFactory = routeFactory,
                profileEventsObserver = profileEventsObserver
            ) as T
        }
        // This override never calls the NewInstanceFactory implementation. Any other class throws
        // here instead of being created by reflection.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
