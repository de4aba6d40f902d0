/*
 * Creates EditEmergencyContactViewModel with a SavedStateHandle that
 * AbstractSavedStateViewModelFactory supplies for the given owner. It adds the interactor,
 * scheduler provider, mapper, publisher and analytics held by the factory. Every ViewModel it
 * creates gets the same dependency instances.
 */
package com.valraren.tda.components.account.viewmodels.edit.emergency.contact

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsPublisher
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.emergency.EditEmergencyContactMapper
import com.valraren.tda.components.account.viewmodels.edit.emergency.analytics.EditEmergencyContactAnalytics

class EditEmergencyContactViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: ProfileInteractor,
    private val editEmergencyContactMapper: EditEmergencyContactMapper,
    private val profileEventsPublisher: GroupCustomerAccountProfileEventsPublisher,
    private val analytics: EditEmergencyContactAnalytics,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Only EditEmergencyContactViewModel or a supertype of it is accepted, and the unchecked cast
     * to T relies on that check; any other class throws IllegalArgumentException naming it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = if (modelClass.isAssignableFrom(EditEmergencyContactViewModel::class.java)) {
        // handle is this ViewModel's own saved state, where draft form input is kept.
        EditEmergencyContactViewModel(
            savedStateHandle = handle,
            interactor = interactor,
            schedulerProvider = schedulerProvider,
            editEmergencyContactMapper = editEmergencyContactMapper,
            profileEventsPublisher = profileEventsPublisher,
            analytics = analytics
        ) as T
    } else {
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
