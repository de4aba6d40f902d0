/*
 * Provides the global settings from three sources in order of preference: the network, the entity
 * stored in GlobalSettingsDao, and defaults bundled as a resource. Network results are written to
 * the DAO before they are mapped, so later local reads return them. Each read path turns a failure
 * into a read from the next source down.
 */
package com.valraren.tda.components.account.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.settings.SettingsResponse
import com.valraren.tda.R
import com.valraren.tda.components.account.repository.mapper.SettingsDtoMapper
import com.valraren.tda.components.utils.Optional
import com.valraren.tda.data.models.settings.Settings
import com.valraren.tda.data.storage.fileloader.FileLoader
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsDao
import com.valraren.tda.data.storage.provider.tables.settings.GlobalSettingsEntity
import io.reactivex.Single

class SettingsRepository(
    private val tdaApi: TravelApiService,
    private val settingsDao: GlobalSettingsDao,
    private val fileLoader: FileLoader,
    private val settingsMapper: SettingsDtoMapper
) {

    private val fallbackResponse: SettingsResponse by lazy {
        fileLoader.loadResource(R.string.default_global_config_settings, SettingsResponse::class.java)!!
    }

    /**
     * Blocks the calling thread until the local-or-default read finishes, and turns any error
     * still left into an empty Optional instead of throwing it.
     */
    fun getLocalSettingsOptional(): Optional<Settings> {
        return getSettingsFromLocalOrFallback()
            .map { Optional(it) }
            .onErrorReturnItem(Optional.empty())
            .blockingGet()
    }

    private fun getFallbackValue(): Single<Settings> {
        // Deferred so that parsing the resource and mapping it happen at subscription, and a
        // failure there reaches the Single as an error.
        return Single.defer { Single.just(settingsMapper.mapSettingsResponse(fallbackResponse)) }
    }

    /**
     * The stored settings, else the bundled defaults; never the network (read where an Iab is
     * built without settings).
     */
    fun getSettings(): Single<Settings> = getSettingsFromLocalOrFallback()

    /**
     * A DAO error is already replaced below by an entity built from the defaults, so this resume
     * covers a failure of mapSettings.
     */
    fun getSettingsFromLocalOrFallback(): Single<Settings> {
        return getSettingsEntityFromLocal()
            .map(settingsMapper::mapSettings)
            .onErrorResumeNext { getFallbackValue() }
    }

    /**
     * The insert runs inside doOnSuccess before mapping, so a failed insert fails the whole
     * Single.
     */
    fun getFromNetworkAndSave(): Single<Settings> {
        return tdaApi
            .getSettings()
            .doOnSuccess { settingsDao.insert(settingsMapper.toGlobalSettingsEntity(it)) }
            .map(settingsMapper::mapSettingsResponse)
    }

    /**
     * The second resume is reached only when the local-or-default chain still errors.
     */
    fun getSettingsWithFallback(): Single<Settings> {
        return getFromNetworkAndSave()
            //fallback to local
            .onErrorResumeNext { getSettingsFromLocalOrFallback() }
            //fallback to default
            .onErrorResumeNext { getFallbackValue() }
    }

    private fun getSettingsEntityFromLocal(): Single<GlobalSettingsEntity> {
        return settingsDao
            .getSettings()
            //fallback to default
            .onErrorReturn {
                val response: SettingsResponse = fallbackResponse
                // Builds an entity from the nine sections of the bundled response, so stored data
                // and default data both go through mapSettings.
                GlobalSettingsEntity(
                    response.getFlightCheckInSettings(), response.getWeblinks(), response.getAnalytics(),
                    response.getReview(), response.getAbTests(), response.getCarriers(),
                    response.getShortListing(),response.getInFlightEntertainment(),response.getGeolocation()
                )
            }
    }
}
