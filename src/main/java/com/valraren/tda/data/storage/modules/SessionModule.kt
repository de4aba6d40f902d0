/*
 * Builds a new SessionRepositoryImpl on every call, wiring it to both the secure and the plain
 * preference stores from SharedPreferencesModule.
 */
package com.valraren.tda.data.storage.modules

import com.valraren.tda.data.storage.cache.SessionRepositoryImpl
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import kotlin.jvm.JvmStatic

object SessionModule {

    @JvmStatic
    fun provideSessionRepository(): SessionRepositoryImpl {
        return SessionRepositoryImpl(
            securePreferences = SharedPreferencesModule.provideSecurePreferences(),
            preferences = SharedPreferencesModule.providePreferences()
        )
    }
}
