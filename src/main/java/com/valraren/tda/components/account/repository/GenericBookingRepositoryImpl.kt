/*
 * Implements the generic booking storage contract on top of a single DAO.
 */
package com.valraren.tda.components.account.repository

import com.valraren.network.models.response.booking.GenericBooking
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingDao
import com.valraren.tda.data.storage.provider.tables.booking.GenericBookingEntity
import io.reactivex.Completable
import io.reactivex.Single

class GenericBookingRepositoryImpl(
    private val genericBookingDao: GenericBookingDao
) : GenericBookingRepository {
    /**
     * Wrapped in fromAction so the DAO delete runs only on subscription, and anything it throws
     * reaches the subscriber as an error.
     */
    override fun deleteByReservationCode(reservationCode: String): Completable {
        return Completable.fromAction {
            genericBookingDao.deleteByReservationCode(reservationCode)
        }
    }

    /**
     * The entity keeps the reservation code as a separate value next to the whole booking and is
     * built again on each subscription.
     */
    override fun saveBooking(genericBooking: GenericBooking): Completable {
        return Completable.fromAction {
            genericBookingDao.insert(
                GenericBookingEntity(
                    genericBooking.reservationCode,
                    genericBooking
                )
            )
        }
    }

    /**
     * Reads pass straight through because the DAO already returns Single values.
     */
    override fun getAllBookings(): Single<List<GenericBookingEntity>> {
        return genericBookingDao.getAll()
    }

    override fun hasBookings(): Single<Boolean> {
        return genericBookingDao.hasBookings()
    }
}
