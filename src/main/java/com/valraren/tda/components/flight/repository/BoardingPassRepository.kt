/*
 * Loads boarding passes for a booking by combining a network response with the locally stored
 * entity. The combined list is then stored back under the booking reference, and
 * clearBoardingPasses removes that stored entry.
 */
package com.valraren.tda.components.flight.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.boardingpass.BoardingPassResponse
import com.valraren.tda.compkit.extensions.unionBy
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassEntity
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class BoardingPassRepository(
    private val api: TravelApiService,
    private val boardingPassDao: BoardingPassDao
) {

    fun fetchBoardingPasses(
        bookingReference: String,
        reservationCode: String,
        forceNetworkCallAddingNoCacheHeaders: Boolean = false,
    ): Single<BoardingPassResponse> {
        // Each source falls back to an empty object on error, so one failing source still yields
        // the other's passes. After success the merged list is written back, so cached passes
        // remain available when a later network call fails.
        return Single.zip(
            api.getBoardingPass(
                reservationCode,
                forceNetworkCallAddingNoCacheHeaders
            ).onErrorReturn { BoardingPassResponse() },
            boardingPassDao.findByBookingReference(bookingReference)
                .onErrorReturn { BoardingPassEntity() },
            BiFunction<BoardingPassResponse, BoardingPassEntity, BoardingPassResponse> { network, cache ->
                val boardingPasses = network.boardingPasses.unionBy(
                    cache.flightBoardingPasses.orEmpty()
                ) { it.id }
                // Keeps every other field of the network response and replaces only the pass list
                // with the union of network and cached passes, keyed by id.
                network.copy(boardingPasses = boardingPasses)
            },
        ).doOnSuccess { boardingPasses ->
            boardingPassDao.insert(
                BoardingPassEntity(bookingReference, boardingPasses.boardingPasses)
            )
        }
    }

    fun clearBoardingPasses(bookingReference: String) {
        boardingPassDao.deleteByBookingReference(bookingReference)
    }
}
