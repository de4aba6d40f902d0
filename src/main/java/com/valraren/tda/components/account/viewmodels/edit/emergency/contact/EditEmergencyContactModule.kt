/*
 * Builds the emergency contact edit ViewModel factory from shared modules. createViewModelFactory
 * takes the profile interactor, scheduler provider, profile event publisher and the analytics
 * object from their modules. It adds a fresh mapper from provideMapper and passes all of them,
 * with the saved-state owner, to EditEmergencyContactViewModelFactory.
 */
package com.valraren.tda.components.account.viewmodels.edit.emergency.contact

import android.os.Bundle
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsModule
import com.valraren.tda.components.account.EditProfileModule
import com.valraren.tda.components.account.ProfileModule
import com.valraren.tda.components.account.mapper.emergency.EditEmergencyContactMapper
import com.valraren.tda.components.account.viewmodels.edit.emergency.analytics.EditEmergencyContactAnalytics

object EditEmergencyContactModule {

    /**
     * Each call returns a new mapper built from EditProfileModule's phone code and text validation
     * providers.
     */
    fun provideMapper(): EditEmergencyContactMapper {
        return EditEmergencyContactMapper(
            EditProfileModule.createProfilePhoneCodesProvider(),
            EditProfileModule.createProfileTextValidationModelProvider()
        )
    }

    /**
     * defaultArgs seed the SavedStateHandle that the factory gives each ViewModel it creates.
     */
    fun createViewModelFactory(
        owner: SavedStateRegistryOwner,
        defaultArgs: Bundle? = null,
    ): EditEmergencyContactViewModelFactory {
        return EditEmergencyContactViewModelFactory(
            interactor = ProfileModule.provideProfileInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            editEmergencyContactMapper = provideMapper(),
            profileEventsPublisher = GroupCustomerAccountEventsModule.getProfilePublisher(),
            analytics = EditEmergencyContactAnalytics,
            owner = owner,
            defaultArgs = defaultArgs
        )
    }
}
