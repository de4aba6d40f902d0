/*
 * Loads homepage highlights cards from the travel API by location, either anonymously or for a
 * reservation, and keeps the last good response in a local table as a fallback. getHighlights
 * first reads the cached entity for the anonymous or reservation key, then requests fresh cards. A
 * response with cards replaces the cache and is emitted, while an empty response or a network
 * error falls back to the cached entity when it holds cards. requestHomecards and refreshHomecards
 * pass the matching homecards endpoint to the API service, and the two internal getters read the
 * cache alone.
 */
package com.valraren.tda.components.highlights.interactors

import app.booking.service.TravelApiService
import app.core.util.time.TimeProvider
import com.valraren.network.models.response.highlights.HighlightsResponse
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.highlights.viewmodels.GetHighlightsResponseWrapper
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsEntity
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class HighlightsRepository(
    private val tdaApi: TravelApiService,
    private val highlightsDao: HighlightsDao,
    private val timeProvider: TimeProvider,
    private val highlightsLocation: HighlightsLocation,
) {

    /**
     * Passes the endpoint to the API service first, then clears every cached highlights row,
     * anonymous and reservation alike.
     */
    fun refreshHomecards(reservationCode: String?): Unit {
        requestHomecards(reservationCode)
        highlightsDao.deleteAll()
    }

    fun requestHomecards(
        reservationCode: String?
    ): Unit {
        // A reservation code is inserted into the booking path, so "AB12" gives
        // /api/v10/bookings/AB12/homecards; without a code the general homecards path is used.
        val endpoint: String = if (reservationCode == null) {
            "/api/v10/homecards"
        } else {
            "/api/v10/bookings/{reservationCode}/homecards".replace(
                oldValue = "{reservationCode}",
                newValue = reservationCode
            )
        }
        tdaApi.updateEndpoints(listOf(endpoint))
    }

    private fun fallbackOnError(
        entity: HighlightsEntity?
    ): Function<Throwable, SingleSource<out GetHighlightsResponseWrapper>> =
        object : Function<Throwable, SingleSource<out GetHighlightsResponseWrapper>> {
            override fun apply(networkError: Throwable): SingleSource<out GetHighlightsResponseWrapper> {
                // The cache is used unless it is missing or its cards list is empty. An entity
                // whose stored response is null still passes this check and yields an empty
                // HighlightsResponse, carrying the status taken from the error.
                return if (entity != null && entity.highlightsResponse?.cards?.isEmpty() != true) {
                    Single.just(toResponseWrapper(entity, networkError.networkErrorOrDefault().status))
                } else {
                    Single.error(networkError)
                }
            }
        }

    private fun fetchAnonymousHighlights(
        highlightsEntity: HighlightsEntity?,
        client: String?
    ): Single<GetHighlightsResponseWrapper> {
        // fetchHighlightsNearby supplies the coordinates for the request, and the client value is
        // sent as the country code.
        val request = highlightsLocation.fetchHighlightsNearby { (latitude, longitude)->
            tdaApi.getHighlights(
                countryCode = client,
                latitude = latitude,
                longitude = longitude
            )
        }
        return fetchWithFallback(
            request,
            Consumer { response: HighlightsResponse ->
                replaceAnonymousCache(response)
            },
            highlightsEntity
        )
    }

    private fun fetchReservationHighlights(
        reservationCode: String,
        client: String?,
        highlightsEntity: HighlightsEntity?,
        brand: String?,
        channel: String?
    ): Single<GetHighlightsResponseWrapper> {
        val request = highlightsLocation.fetchHighlightsNearby {(latitude, longitude) ->
            tdaApi.getHighlightsForBooking(
                reservationCode = reservationCode,
                countryCode = client,
                latitude = latitude,
                longitude = longitude,
                bookingStatus = channel,
                bookingReturnDate = brand
            )
        }
        return fetchWithFallback(
            request,
            Consumer { response: HighlightsResponse ->
                replaceReservationCache(reservationCode, response)
            },
            highlightsEntity
        )
    }

    /**
     * Emits the network response when it has cards, otherwise falls back to the cached data or the error.
     */
    private fun fetchWithFallback(
        networkRequestSingle: Single<HighlightsResponse>,
        doOnSuccessAction: Consumer<in HighlightsResponse>,
        fallbackData: HighlightsEntity?
    ): Single<GetHighlightsResponseWrapper> {
        // filter turns a response with no cards into an empty result, and toSingle then signals an
        // error, so empty responses take the same cache fallback as network failures; the cache is
        // rewritten only for responses that have cards.
        return networkRequestSingle
            .filter { it.cards.isNotEmpty() }
            .doOnSuccess(doOnSuccessAction)
            .map { GetHighlightsResponseWrapper(it) }
            .toSingle()
            .onErrorResumeNext(fallbackOnError(fallbackData))
    }

    private fun replaceAnonymousCache(highlightsResponse: HighlightsResponse): Unit {
        // The anonymous cache is cleared outright before the insert, whereas reservation data only
        // replaces rows under its own code.
        highlightsDao.deleteAll()
        val highlightsEntity =
                HighlightsEntity(highlightsResponse, "", timeProvider.now())
        highlightsDao.insert(highlightsEntity)
    }

    private fun replaceReservationCache(
        reservationCode: String,
        highlightsResponse: HighlightsResponse
    ): Unit {
        highlightsDao.deleteByParentId(parentId = reservationCode)
        val highlightsEntity = HighlightsEntity(
            highlightsResponse,
            reservationCode,
            timeProvider.now()
        )
        highlightsDao.insert(highlightsEntity)
    }

    /**
     * Placeholder used when a cache lookup fails: no response and a timestamp of -1.
     */
    private fun createEmptyEntity(): HighlightsEntity {
        return HighlightsEntity(null, "", -1)
    }

    fun getHighlights(
        reservationCode: String?,
        forceRefresh: Boolean,
        client: String?,
        channel: String? = null,
        brand: String? = null
    ): Single<GetHighlightsResponseWrapper> {
        // A forced refresh only pushes the endpoint to the API service; the cache is still read
        // below, and the network request is made either way.
        if (forceRefresh) {
            requestHomecards(reservationCode)
        }
        return if (reservationCode == null) {
            highlightsDao.findFirst()
                .onErrorReturn {createEmptyEntity() }
                .flatMap { anonymousHighlightsEntity ->
                    if (anonymousHighlightsEntity == createEmptyEntity()) {
                        fetchAnonymousHighlights(null, client)
                    } else {
                        fetchAnonymousHighlights(anonymousHighlightsEntity, client)
                    }
                }
        } else {
            highlightsDao.findByParentId(reservationCode)
                .onErrorReturn{ createEmptyEntity() }
                .flatMap { highlightsEntity ->
                    if (highlightsEntity == createEmptyEntity()) {
                        fetchReservationHighlights(reservationCode, client, null, brand, channel)
                    } else {
                        fetchReservationHighlights(
                            reservationCode,
                            client,
                            highlightsEntity,
                            brand,
                            channel
                        )
                    }
                }
        }
    }

    /**
     * Reads the anonymous cache without any network call; the wrapper carries status 0.
     */
    internal fun getAnonymousHighlights(): Single<GetHighlightsResponseWrapper> {
        return highlightsDao.findFirst()
            .map { toResponseWrapper(it) }
    }

    internal fun getReservationHighlights(
        reservationCode: String
    ): Single<GetHighlightsResponseWrapper> {
        return highlightsDao.findByParentId(reservationCode)
            .map { toResponseWrapper(it) }
    }

    private fun toResponseWrapper(
        highlightsEntity: HighlightsEntity,
        status: Int = 0
    ): GetHighlightsResponseWrapper {
        val highlightsResponse: HighlightsResponse? = highlightsEntity.highlightsResponse
        val responseToWrap: HighlightsResponse = highlightsResponse ?: HighlightsResponse()
        return GetHighlightsResponseWrapper(responseToWrap, status)
    }

}
