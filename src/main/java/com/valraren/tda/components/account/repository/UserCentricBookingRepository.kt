/*
 * Serves booking summaries from a timestamped local cache and goes to the network only when the
 * cache is 30 minutes old or could not be read. A successful response with summaries replaces the
 * cache. A failed request falls back to the stale cache when one exists. A response that goes
 * through the error check with its error field set clears the cache and becomes a mapped error.
 */
package com.valraren.tda.components.account.repository

import app.booking.service.TravelApiService
import app.core.util.time.TimeProvider
import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.components.account.mapper.BookingSummariesMapper
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingDao
import com.valraren.tda.data.storage.provider.tables.bookingsummary.UserCentricBookingEntity
import io.reactivex.Single

class UserCentricBookingRepository(
    private val tdaApi: TravelApiService,
    private val userCentricBookingDao: UserCentricBookingDao,
    private val bookingSummariesMapper: BookingSummariesMapper,
    private val timeProvider: TimeProvider,
    private val networkErrorModelDtoMapper: NetworkErrorModelDtoMapper,
) {

    fun getBookingSummaries(): Single<BookingSummariesResponse> {
        return userCentricBookingDao
            .getAll()
            .onErrorReturn { getEmptyEntity() } // fallback to network
            .flatMap {
                // stored summaries stay valid for 30 minutes
                if (isFresh(it.timeStamp, 1800000L)) {
                    Single.just(bookingSummariesMapper.toSummariesResponse(it.bookingSummaries))
                } else {
                    // Example: summaries saved at 1,000,000 ms and read at 2,500,000 ms have
                    // 1,500,000 ms elapsed, which is under 1,800,000, so the cache is used. Read
                    // at 2,800,000 ms, the elapsed time equals the limit and this branch fetches.
                    // The placeholder's timestamp of -1 makes a failed read stale.
                    fetchFromNetwork(it)
                }
            }
    }

    private fun fetchFromNetwork(entity: UserCentricBookingEntity): Single<BookingSummariesResponse> {
        return tdaApi
            .getBookingSummaries()
            .doOnSuccess { saveSummaries(it) }
            .onErrorResumeNext { networkError ->
                if (entity != getEmptyEntity()) {
                    Single.just(bookingSummariesMapper.toSummariesResponse(entity.bookingSummaries))
                } else {
                    Single.error(networkError)
                }
            }
            .flatMap(throwErrorInResponseIfPresent())
    }

    private fun saveSummaries(response: BookingSummariesResponse) {
        // A null or empty list leaves the previous cache in place.
        response.bookingSummaries?.let {
            if (it.isNotEmpty()) {
                val userCentricBookingEntity = UserCentricBookingEntity(
                    bookingSummaries = it.toList(),
                    timeStamp = timeProvider.currentTimeMillis()
                )
                userCentricBookingDao.replaceAll(userCentricBookingEntity)
            }
        }
    }

    private fun throwErrorInResponseIfPresent(): (BookingSummariesResponse) -> (Single<BookingSummariesResponse>) {
        return {
            val error = it.error
            if (error != null) {
                // This runs after saveSummaries, so summaries saved from a response that also
                // carries an error are deleted again.
                userCentricBookingDao.deleteAll()
                Single.error(networkErrorModelDtoMapper.mapNetworkErrorModel(dto = error))
            } else {
                Single.just(it)
            }
        }
    }

    @Suppress("ReplaceNegatedIsEmptyWithIsNotEmpty", "SameParameterValue")
    private fun isFresh(timeStamp: Long, expiry: Long): Boolean {
        // True only while the elapsed time is strictly below the expiry.
        return !((timeProvider.currentTimeMillis() - timeStamp) >= expiry)
    }
}
