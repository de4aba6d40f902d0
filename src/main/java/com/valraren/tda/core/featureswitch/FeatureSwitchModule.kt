package com.valraren.tda.core.featureswitch

import app.security.Services
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

/**
 * Class that provide methods to create an insctance of the FeatureSwitches implementation.
 *
 */
object FeatureSwitchModule {
    /**
     * Returns a new instance per call; values come from preferences or remote config.
     */
    @JvmStatic
    fun provideFeatureSwitches(): FeatureSwitches {
        return PreferenceBasedFeatureSwitches(
            SharedPreferencesModule.providePreferenceHelper(),
            Services.storage,
        )
    }
}
