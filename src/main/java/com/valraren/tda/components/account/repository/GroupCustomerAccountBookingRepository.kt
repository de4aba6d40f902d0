/*
 * Keeps the customer's booking summaries for the current country code in step with the server.
 * Reads fetch from the server, cache the result and map it, and fall back to the cached summaries
 * when any of those steps fails. Deleting first removes the booking on the server. It then clears
 * the cached summaries and the local booking data in one transaction, and clears the booking
 * session only after that.
 */
package com.valraren.tda.components.account.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.customeraccount.CustomerAccountBookingResponse
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.account.mapper.CustomerAccountBookingSummariesMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.auth.SessionCleaner
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.tda.data.storage.provider.room.Transactionable
import com.valraren.tda.data.storage.provider.tables.customeraccount.dao.CustomerAccountBookingSummariesDao
import io.reactivex.Completable
import io.reactivex.Single

class GroupCustomerAccountBookingRepository(
    private val tdaApi: TravelApiService,
    private val dao: CustomerAccountBookingSummariesDao,
    private val countryProvider: CountryProvider,
    private val mapper: CustomerAccountBookingSummariesMapper,
    private val transaction: Transactionable,
    private val sessionCleaner: SessionCleaner
) {

    private fun clearSession(bookingId: String) {
        sessionCleaner.clearBookingSession(bookingId)
    }

    /**
     * A 204 from the delete call becomes an empty list, which ignoreElement turns into completion.
     * Any other error ends the chain before local data or the session is touched.
     */
    fun deleteBooking(bookingId: String): Completable {
        return tdaApi.deleteCustomerAccountBooking(countryProvider.getCountryCode(), bookingId)
            .onErrorResumeNext { mapSummariesError(it).ignoreElement() }
            .andThen(
                clearCachedBooking(bookingId)
            )
            .doOnComplete {
                clearSession(bookingId)
            }
    }

    /**
     * If the cache read also fails, its error is dropped and the subscriber gets the first error
     * instead.
     */
    private fun fallbackToCachedBookings(networkError: Throwable): Single<List<CustomerAccountBooking>> {
        return getCachedBookings().onErrorResumeNext {
            Single.error(networkError)
        }
    }

    /**
     * Example: a 204 gives an empty list, which is written to the cache and returned empty. The
     * last onErrorResumeNext comes after the fetch, the insert and the mapping, so an error from
     * any of them goes to the fallback.
     */
    fun getBookingSummaries(): Single<List<CustomerAccountBooking>> {
        return tdaApi.getCustomerAccountBookingSummaries(countryProvider.getCountryCode())
            .onErrorResumeNext { mapSummariesError(it) }
            .doOnSuccess { responses -> dao.insertSummaries(mapper.toEntity(responses)) }
            .map { responses -> mapper.mapResponses(responses) }
            .onErrorResumeNext { fallbackToCachedBookings(it) }
    }

    fun getCachedBookings(): Single<List<CustomerAccountBooking>> {
        return dao.findSummaries().map { entities -> mapper.mapEntity(entities) }
    }

    // A 204 (no content) response is treated as an empty booking list.
    private fun mapSummariesError(error: Throwable): Single<List<CustomerAccountBookingResponse>> {
        return if (error.networkErrorOrDefault().status == 204) {
            Single.just(emptyList())
        } else {
            Single.error(error)
        }
    }

    private fun clearCachedBooking(bookingReference: String): Completable {
        return transaction.runInTransactionRx {
            // Every cached summary is cleared, not only the deleted booking's, along with that
            // booking's rows in the other tables. Shortlist and recently viewed entries are
            // cleared using the booking id itself.
            customerAccountBookingSummariesDao().clear()
            gardaDao().deleteBookingByGardaReference(bookingReference)
            gardaDao().deleteGardaByBookingReference(bookingReference)
            messageOnlineDao().deleteByBookingReference(bookingReference)
            highlightsDao().deleteByParentId(bookingReference)
            boardingPassDao().deleteByBookingReference(bookingReference)
            flightCheckInDao().deleteByBookingReference(bookingReference)
            excursionsListDao().deleteAll()
            shortlistExcursionDao().clearBooking(bookingReference)
            recentlyViewedExcursionsDao().clearReservationCode(bookingReference)
        }
    }
}
