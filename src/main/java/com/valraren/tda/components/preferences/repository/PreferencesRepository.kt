/*
 * Loads preferences as a Single, mapping the API response through PreferencesMapper and storing
 * each network result through the DAO so it can be read back when the network fails. If the
 * database read also fails, a default response loaded from a resource is mapped instead.
 */
package com.valraren.tda.components.preferences.repository

import com.valraren.network.models.response.preferences.PreferencesResponse
import com.valraren.tda.R
import com.valraren.tda.components.preferences.mappers.PreferencesMapper
import com.valraren.tda.components.preferences.mappers.objects.Preferences
import com.valraren.tda.data.storage.fileloader.FileLoader
import com.valraren.tda.data.storage.provider.tables.preferences.PreferencesDao
import io.reactivex.Single
import app.booking.service.TravelApiService

class PreferencesRepository(
    private val tdaApi: TravelApiService,
    private val preferencesDao: PreferencesDao,
    private val preferencesMapper: PreferencesMapper,
    private val fileLoader: FileLoader
) {

    /**
     * Built on first use, when network and database have both failed; if the loader returns null,
     * the !! throws inside onErrorReturn and the Single still ends in error.
     */
    private val fallbackResponse by lazy {
        val defaultPreferencesResponse =
            fileLoader.loadResource(R.string.default_preferences_response, PreferencesResponse::class.java)!!
        preferencesMapper.mapResponse(defaultPreferencesResponse)
    }

    private fun cacheInDatabase(preferences: Preferences) {
        // Cleared before insert so the old stored preferences are replaced rather than added to.
        preferencesDao.clearPreferences()
        val entity = preferencesMapper.toEntity(preferences)
        preferencesDao.insert(entity)
    }

    private fun loadFromDatabase(): Single<Preferences> =
        preferencesDao.getPreferences().map { preferencesMapper.mapEntity(it) }

    /**
     * The cache write runs before subscribers get the value; if it throws, the Single errors and
     * loadPreferences moves on to the database copy.
     */
    fun getFromNetworkAndSave(): Single<Preferences> = tdaApi.getPreferences()
        .map(preferencesMapper::mapResponse)
        .doOnSuccess(::cacheInDatabase)

    // Network first, then the cached copy, then the bundled default.
    fun loadPreferences(): Single<Preferences> {
        return getFromNetworkAndSave()
            .onErrorResumeNext { loadFromDatabase() }
            .onErrorReturn { fallbackResponse }
    }
}
