package com.valraren.tda.components.search.seasonselector

import com.valraren.tda.TdaApplication
import com.valraren.tda.components.search.seasonselector.repository.SeasonSelectorRepository
import com.valraren.tda.core.featureswitch.FeatureSwitchModule

/**
 * Creates a new repository on every call; nothing here is cached or shared.
 */
object SeasonSelectorModule {
    fun provideRepository(): SeasonSelectorRepository {
        return SeasonSelectorRepository(
            dao = TdaApplication.instance.registerLifecycleObserver(),
            featureSwitches = FeatureSwitchModule.createFeatureSwitches()
        )
    }
}
