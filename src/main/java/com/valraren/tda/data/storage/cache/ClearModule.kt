/*
 * Builds a ClearRepositoryImpl from the shared Room database instance and the module-provided
 * preferences, creating a new repository on every call.
 */
package com.valraren.tda.data.storage.cache

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object ClearModule {

    @JvmStatic
    fun provideClearRepository(): ClearRepositoryImpl {
        return ClearRepositoryImpl(
            TdaRoomDatabaseManager.getInstance().getDatabase(),
            SharedPreferencesModule.providePreferences()
        )
    }
}
