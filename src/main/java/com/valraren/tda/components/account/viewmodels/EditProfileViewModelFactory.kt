/*
 * Builds EditProfileViewModel with a SavedStateHandle supplied by
 * AbstractSavedStateViewModelFactory for the given owner. That handle is what lets the view
 * model's saved edits outlive process recreation. The other dependencies are passed through
 * unchanged, and a non-null defaultArgs seeds the handle's initial values.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountProfileEventsPublisher
import com.valraren.tda.components.account.analytics.ProfileAnalytics
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.mapper.profile.EditProfileMapper

@Suppress("UNCHECKED_CAST")
class EditProfileViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: ProfileInteractor,
    private val mapper: EditProfileMapper,
    private val profileEventsPublisher: GroupCustomerAccountProfileEventsPublisher,
    private val analytics: ProfileAnalytics,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * Any requested class that EditProfileViewModel cannot be assigned to is rejected with
     * IllegalArgumentException. The unchecked cast to T depends on that check having passed.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        if (!modelClass.isAssignableFrom(EditProfileViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        return EditProfileViewModel(
            savedStateHandle = handle,
            interactor = interactor,
            mapper = mapper,
            schedulerProvider = schedulerProvider,
            profileEventsPublisher = profileEventsPublisher,
            analytics = analytics
        ) as T
    }
}
