/*
 * Loads the interim screen for a booking from the travel API and caches each successful response
 * in the local DAO under the booking id, storing a null id under an empty key. When the network
 * call fails, getInterimScreen switches to the cached copy. If that also fails, callers get the
 * network error. getOfflineScreen works separately and reads a bundled resource instead.
 */
package com.valraren.tda.components.interim.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.interim.InterimScreenResponse
import com.valraren.tda.R
import com.valraren.tda.data.storage.fileloader.FileLoader
import com.valraren.tda.data.storage.provider.tables.interim.InterimDao
import com.valraren.tda.data.storage.provider.tables.interim.InterimEntity
import io.reactivex.Single

class InterimRepository(
    private val tdaApi: TravelApiService,
    private val interimDao: InterimDao,
    private val fileLoader: FileLoader
) {

    private fun getFromNetworkAndSave(type: String, extraData: String?, bookingId: String?): Single<InterimScreenResponse> =
        tdaApi.getInterimScreen(type, extraData, bookingId)
            .doOnSuccess { it -> saveEntity(InterimEntity(bookingId ?: "", screen = it.screens)) }

    fun getInterimScreen(type: String, extraData: String?, bookingId: String?): Single<InterimScreenResponse> =
        getFromNetworkAndSave(type, extraData, bookingId)
            .onErrorResumeNext { error ->
                getFromDatabase(error, bookingId)
            }

    // Falls back to the cached screen; if that fails too, the original network error is reported
    private fun getFromDatabase(networkError: Throwable, bookingId: String?): Single<InterimScreenResponse> =
        interimDao.findByType(bookingId.orEmpty())
            .map { InterimScreenResponse(screens = it.screen) }
            .onErrorResumeNext { Single.error<InterimScreenResponse>(networkError) }

    /**
     * Deleting before inserting keeps one cached row per booking id. This runs inside doOnSuccess,
     * so an exception here turns the fetch into an error and triggers the database fallback.
     */
    private fun saveEntity(entity: InterimEntity){
        interimDao.deleteByType(entity.id)
        interimDao.insert(entity)
    }

    fun getOfflineScreen(): Single<InterimScreenResponse> =
        Single.fromCallable {
            // A null result fails the non-null assertion inside fromCallable, so it reaches
            // subscribers as an error.
            fileLoader.loadResource(R.string.offline_help_login, InterimScreenResponse::class.java)!!
        }
}
