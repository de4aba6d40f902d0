/*
 * Loads excursion details network-first, caches each successful response in the database through
 * the mapper, and serves the cached copy when the network call fails.
 */
package com.valraren.tda.components.excursions.repository

import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.network.models.response.excursions.details.ExcursionDetailsResponse
import com.valraren.tda.components.excursions.mappers.ExcursionDetailsMapper
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsDao
import com.valraren.tda.data.storage.provider.tables.excursions.details.ExcursionDetailsEntity
import app.booking.service.TravelApiService
import io.reactivex.Single

class ExcursionDetailsRepository(
    private val tdaApi: TravelApiService,
    private val excursionDetailsDao: ExcursionDetailsDao,
    private val excursionDetailsMapper: ExcursionDetailsMapper,
) {
    /**
     * If both the network call and the database lookup fail, the caller receives the original
     * network error, not the database one.
     */
    fun getExcursionDetails(request: ExcursionDetailsRequest): Single<ExcursionDetailsResponse> {
        return getFromNetworkAndSave(request)
            .onErrorResumeNext { error ->
                // Fall back to the stored details, but report the network error if they are missing
                getFromDatabase(request.excursionId).onErrorResumeNext { Single.error(error) }
            }
    }

    /**
     * Public, so callers can read cached details directly without a network attempt.
     */
    fun getFromDatabase(excursionId: String): Single<ExcursionDetailsResponse> {
        return excursionDetailsDao.findByExcursionId(excursionId)
            .map { excursionDetailsMapper.toResponse(it) }
    }

    private fun getFromNetworkAndSave(request: ExcursionDetailsRequest): Single<ExcursionDetailsResponse> {
        // The mapping and insert run synchronously before the response goes downstream. If either
        // throws, doOnSuccess emits an error, which sends getExcursionDetails to the database
        // fallback.
        return tdaApi.getExcursionDetails(request)
            .doOnSuccess { saveToDatabase(excursionDetailsMapper.toEntity(it)) }
    }

    private fun saveToDatabase(excursionDetailsEntity: ExcursionDetailsEntity) {
        excursionDetailsDao.insert(excursionDetailsEntity)
    }
}
