/*
 * Builds an ApiConfigRepositoryImpl from the shared string provider, preferences and
 * Services.storage, creating a new instance on each call.
 */
package com.valraren.tda.data.network.api

import app.security.Services
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import kotlin.jvm.JvmStatic

object ApiConfigModule {

    @JvmStatic
    fun provideApiConfigRepository() = ApiConfigRepositoryImpl(
        ResourcesModule.provideStringProvider(),
        SharedPreferencesModule.providePreferences(),
        Services.storage
    )
}
