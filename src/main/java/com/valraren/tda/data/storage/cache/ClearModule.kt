package com.valraren.tda.data.storage.cache

import com.valraren.tda.TdaApplication

object ClearModule {

    /**
     * Builds a new repository on each call, over the app database and shared preferences.
     */
    @JvmStatic
    fun provideClearRepository(): ClearRepositoryImpl {
        return ClearRepositoryImpl(
            TdaApplication.getDatabase(),
            SharedPreferencesModule.providePreferences()
        )
    }
}
