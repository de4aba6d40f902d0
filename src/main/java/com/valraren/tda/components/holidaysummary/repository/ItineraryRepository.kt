/*
 * Loads an itinerary for a reservation code network-first, and stores each successful response in
 * the local DAO so a later failure can be served from it. Both the network path and the database
 * path end in ItineraryDtoMapper, so callers get the same domain Itinerary either way.
 */
package com.valraren.tda.components.holidaysummary.repository

import app.booking.service.TravelApiService
import com.valraren.tda.components.holidaysummary.repository.mapper.ItineraryDtoMapper
import com.valraren.tda.data.models.itinerary.Itinerary
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryDao
import com.valraren.tda.data.storage.provider.tables.itinerary.ItineraryEntity
import io.reactivex.Single
import io.reactivex.functions.Function

class ItineraryRepository(
    private val api: TravelApiService,
    private val itineraryDao: ItineraryDao,
    private val dtoMapper: ItineraryDtoMapper,
) {
    // Falls back to the stored itinerary when the network request fails.
    fun getItinerary(reservationCode: String): Single<Itinerary> {
        return fetchFromNetworkAndSave(reservationCode)
            .onErrorResumeNext(Function { networkError ->
                getItineraryFromDatabase(reservationCode, networkError)
            })
    }

    // Reports the original network error if nothing is stored either.
    private fun getItineraryFromDatabase(reservationCode: String, networkError: Throwable): Single<Itinerary> {
        return itineraryDao.getItinerary(reservationCode)
            .map { dtoMapper.toDomain(it) }
            .onErrorResumeNext(Single.error(networkError))
    }

    private fun fetchFromNetworkAndSave(reservationCode: String): Single<Itinerary> {
        return api.getItinerary(reservationCode)
            .doOnSuccess { itineraryDao.insert(ItineraryEntity(reservationCode, it)) }
            .map { dtoMapper.fromResponse(it) }
    }
}
