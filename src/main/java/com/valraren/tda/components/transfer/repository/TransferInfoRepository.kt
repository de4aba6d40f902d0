/*
 * Loads transfer information for a booking, trying the network first and falling back to the local
 * table. getTransferInfo hands off to fetchTransferInfo, which calls the API with the current
 * country code. On any API error it looks up the stored row by booking id and pickup date. If that
 * lookup also fails, the original network error is re-emitted. Whichever source succeeds, the
 * first item of a non-empty result is mapped to an entity and inserted through the DAO.
 */
package com.valraren.tda.components.transfer.repository

import app.booking.service.TravelApiService
import app.util.date.DateHelper
import com.valraren.network.models.response.transfer.TransferInfoResponse
import com.valraren.tda.compkit.extensions.longOrZero
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.core.country.CountryProvider
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoDao
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

class TransferInfoRepository(
    private val tdaApi: TravelApiService,
    private val countryProvider: CountryProvider,
    private val dao: TransferInfoDao,
    private val mapper: TransferInfoMapper,
    private val dateUtils: DateHelper
) {

    /**
     * Ignores the throwable it receives and emits the error captured at construction, so a failed
     * cache read surfaces the network failure rather than its own.
     */
    private class ErrorFallback(
        private val error: Throwable
    ):
        Function<Throwable, SingleSource<out List<TransferInfoResponse>>> {

        override fun apply(it: Throwable): SingleSource<out List<TransferInfoResponse>> {
            return Single.error(error)
        }
    }

    private fun fromLocalOrError(
        networkError: Throwable,
        bookingId: String,
        transferDate: String?
    ): Single<List<TransferInfoResponse>> {
        return getTransferInfoFromLocal(bookingId, transferDate).onErrorResumeNext(
            ErrorFallback(networkError)
        )
    }

    private fun getTransferInfoFromLocal(
        bookingId: String,
        transferDate: String?
    ): Single<List<TransferInfoResponse>> {
        // The pickup date string is parsed with FORMAT_DATE into epoch milliseconds for the DAO
        // key; a null parse result goes through longOrZero before the query.
        return dao.findByBookingIdAndPickupDate(bookingId, transferDate.let
        { dateUtils.parseDate(it, TuiDateFormat.FORMAT_DATE)?.time.longOrZero() })
            .map {
                // The DAO yields one record, wrapped in a one-element list so cached and network
                // results share the same type.
                listOf(with(mapper) { it.toResponse() })
            }
    }

    private fun fetchTransferInfo(
        bookingId: String,
        transferDate: String?
    ): Single<List<TransferInfoResponse>> {
        val countryCode = countryProvider.getCountryCode()

        return tdaApi.getTransferInformation(countryCode, bookingId, transferDate)
            .onErrorResumeNext {
                fromLocalOrError(it, bookingId, transferDate)
            }
            .doOnSuccess {
                // Only the first response is stored, and an empty list stores nothing. Because
                // this step follows onErrorResumeNext, a result read from the cache is inserted
                // again as well.
                if (it.isNotEmpty()) {
                    dao.insert(with(mapper) { it.first().toEntity() })
                }
            }
    }

    fun getTransferInfo(bookingId: String, transferDate: String?): Single<List<TransferInfoResponse>> {
        return fetchTransferInfo(bookingId, transferDate)
    }
}
