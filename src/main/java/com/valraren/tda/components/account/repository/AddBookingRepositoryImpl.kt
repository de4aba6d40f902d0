/*
 * Stores bookings locally and reads them back as BookingResponse objects. GardaDao does the
 * storage, and BookingMapper converts between booking entities and response bookings. A read wraps
 * each stored garda with its bookings, and a failed query yields an empty list instead of an
 * error. A write runs inside a Completable, so nothing is stored until the Completable is
 * subscribed.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.network.models.response.booking.garda.Garda
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import com.valraren.tda.data.storage.provider.tables.garda.GardaEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

class AddBookingRepositoryImpl(
    private val gardaDao: GardaDao,
    private val bookingMapper: BookingMapper,
    private val stringProvider: StringProvider
) : AddBookingRepository {

    override fun getBookings(): Single<List<BookingResponse>> =
        gardaDao
            .getAllGardas()
            .onErrorReturn(EmptyGardaListFallback)
            .map { listWithDependencies ->
                listWithDependencies.map {
                    BookingResponse(
                        Garda(
                            it.garda.bookingReference,
                            it.garda.status,
                            bookingMapper.toBookings(it.bookings)
                        )
                    )
                }
            }

    override fun addBooking(addBookingResponse: BookingResponse): Completable =
        Completable.fromAction {
            // If garda is null, the action does nothing and the Completable still completes.
            addBookingResponse.garda?.run {
                val gardaEntity = GardaEntity().apply {
                    bookingReference = bookingRef
                }
                // Only a non-null status is translated and set; otherwise the entity keeps its
                // default status.
                status?.run {
                    gardaEntity.status = stringProvider.getTranslation(status ?: "")
                }

                // The mapper receives bookingRef, which is the same value set as the garda
                // entity's bookingReference.
                val bookingEntities = bookingMapper.toBookingEntities(
                    bookings,
                    bookingRef
                )

                gardaDao.insertGardaWithBookings(gardaEntity, bookingEntities)
            }
        }


    object EmptyGardaListFallback : Function<Throwable, List<GardaData>> {

        override fun apply(t: Throwable): List<GardaData> = emptyList()
    }
}
