/*
 * Hands out the single view model factory object and the single travel companion repository
 * object, so callers get both through this one holder.
 */
package com.valraren.tda.components.account.travelcompanion.modules

import com.valraren.tda.components.account.travelcompanion.repositories.TravelCompanionRepository
import com.valraren.tda.components.account.travelcompanion.repositories.TravelCompanionRepositoryImpl
import com.valraren.tda.components.account.travelcompanion.viewmodels.AddTravelCompanionViewModelFactory

object AddTravelCompanionModule {

    fun getViewModelFactory(): AddTravelCompanionViewModelFactory {
        return AddTravelCompanionViewModelFactory
    }

    /**
     * The repository is an object, so each caller gets the same instance and shares its relay.
     */
    fun getRepository(): TravelCompanionRepository {
        return TravelCompanionRepositoryImpl
    }
}
