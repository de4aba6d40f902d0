/*
 * Builds a season selector repository from the Room database's season selector DAO and the shared
 * feature switches, creating a new repository on every call.
 */
package com.valraren.tda.components.search.seasonselector

import com.valraren.tda.components.search.seasonselector.repository.SeasonSelectorRepository
import com.valraren.tda.core.featureswitch.FeatureSwitchModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object SeasonSelectorModule {
    fun provideRepository(): SeasonSelectorRepository {
        return SeasonSelectorRepository(
            dao = TdaRoomDatabaseManager.getInstance().getDatabase().seasonSelectorDao(),
            featureSwitches = FeatureSwitchModule.provideFeatureSwitches()
        )
    }
}
