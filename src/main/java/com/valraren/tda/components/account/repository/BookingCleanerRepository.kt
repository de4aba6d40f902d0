/*
 * Removes every trace of one booking. It loads the stored garda record for a booking reference.
 * For each reservation code in that record, it clears the session and invalidates the booking
 * through the API, then deletes the local rows tied to that booking across many tables. The
 * session and API step runs in doOnSuccess, before the local deletes are subscribed, so if it
 * throws the local data stays. The loaded record is passed on to the local step because that step
 * deletes the garda rows before it reads their reservation codes.
 */
package com.valraren.tda.components.account.repository

import app.booking.service.TravelApiService
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao
import com.valraren.tda.data.auth.SessionCleaner
import com.valraren.tda.data.storage.provider.tables.boardingpass.BoardingPassDao
import com.valraren.tda.data.storage.provider.tables.booking.BookingEntity
import com.valraren.tda.data.storage.provider.tables.destinations.content.DestinationDao
import com.valraren.tda.data.storage.provider.tables.excursions.list.ExcursionsListDao
import com.valraren.tda.data.storage.provider.tables.flight.FlightDetailsDao
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import com.valraren.tda.data.storage.provider.tables.garda.GardaData
import com.valraren.tda.data.storage.provider.tables.homecard.HighlightsDao
import com.valraren.tda.data.storage.provider.tables.messageonline.MessageOnlineDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.RecentlyViewedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionDao
import com.valraren.tda.data.storage.provider.tables.transfer.TransferInfoDao
import io.reactivex.Completable

class BookingCleanerRepository(
    private val tdaApi: TravelApiService,
    private val gardaDao: GardaDao,
    private val messageOnlineDao: MessageOnlineDao,
    private val highlightsDao: HighlightsDao,
    private val boardingPassDao: BoardingPassDao,
    private val flightCheckInDao: FlightCheckInDao,
    private val excursionsListDao: ExcursionsListDao,
    private val transferInfoDao: TransferInfoDao,
    private val destinationsDao: DestinationDao,
    private val sessionCleaner: SessionCleaner,
    private val tripDashboardDao: TripDashboardDao,
    private val shortlistExcursionDao: ShortlistExcursionDao,
    private val recentlyViewedExcursionsDao: RecentlyViewedExcursionsDao,
    private val flightDetailsDao: FlightDetailsDao
) {

    /**
     * Runs for each booking in the garda record, in list order; an empty list makes it do nothing.
     * A throw from either call stops the loop and fails the whole chain.
     */
    private fun removeBookingEntities(bookingEntities: List<BookingEntity>) {
        bookingEntities.forEach {
            sessionCleaner.clearBookingSession(it.reservationCode)
            tdaApi.invalidateBooking(it.reservationCode)
        }
    }

    /**
     * Nothing is read, invalidated or deleted until the returned Completable is subscribed.
     */
    fun clearBookingByReference(bookingReference: String): Completable {
        return gardaDao.getGardaByBookingReference(bookingReference).doOnSuccess {
            removeBookingEntities(it.bookings)
        }.flatMapCompletable {
            clearLocalBookingData(bookingReference, it)
        }
    }

    @Suppress("LongMethod")
    private fun clearLocalBookingData(
        bookingReference: String,
        gardaData: GardaData
    ): Completable {
        // The deletes run one after another on the subscribing thread and are not grouped in a
        // transaction, so a throw leaves the earlier deletes done and skips the rest.
        return Completable.fromAction {
            gardaDao.deleteBookingByGardaReference(bookingReference)
            gardaDao.deleteGardaByBookingReference(bookingReference)
            messageOnlineDao.deleteByBookingReference(bookingReference)
            highlightsDao.deleteByParentId(bookingReference)
            boardingPassDao.deleteByBookingReference(bookingReference)
            flightCheckInDao.deleteByBookingReference(bookingReference)
            // Clears the whole excursions list table, not only this booking's rows.
            excursionsListDao.deleteAll()
            transferInfoDao.deleteByBookingId(bookingReference)
            destinationsDao.deleteByBookingReference(bookingReference)
            tripDashboardDao.clearResultById(bookingReference)
            flightDetailsDao.deleteByBookingId(bookingReference)
            // Shortlist and recently viewed entries are keyed by reservation code, so a record
            // holding two bookings clears the entries for both codes.
            gardaData.bookings.forEach {
                shortlistExcursionDao.clearBooking(it.reservationCode)
                recentlyViewedExcursionsDao.clearReservationCode(it.reservationCode)
            }
        }
    }
}
